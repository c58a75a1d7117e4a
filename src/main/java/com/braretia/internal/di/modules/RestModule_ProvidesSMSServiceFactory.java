/*
 * Wraps RestModule.providesSMSService as a Dagger Factory. Each get() takes a builder from its
 * provider and lets the module turn it into an adapter with Gson conversion and then an
 * SMSService. A null service is rejected. create() only forwards to the constructor.
 */
package com.braretia.internal.di.modules;

import com.evnotra.commons.network.RestAdapter;
import com.braretia.data.client.service.SMSService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RestModule_ProvidesSMSServiceFactory implements Factory<SMSService> {
    private final RestModule module;
    private final Provider<RestAdapter.Builder> restAdapterBuilderProvider;

    public RestModule_ProvidesSMSServiceFactory(RestModule module, Provider<RestAdapter.Builder> restAdapterBuilderProvider) {
        this.module = module;
        this.restAdapterBuilderProvider = restAdapterBuilderProvider;
    }

    @Override
    public SMSService get() {
        // The builder is requested anew on every get(), so two SMSService requests never share one
        // builder object from this factory.
        return Preconditions.checkNotNull(this.module.providesSMSService(this.restAdapterBuilderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SMSService> create(RestModule module, Provider<RestAdapter.Builder> restAdapterBuilderProvider) {
        return new RestModule_ProvidesSMSServiceFactory(module, restAdapterBuilderProvider);
    }
}
