/*
 * Wraps RestModule.providesDirectSaleService as a Dagger Factory. On each get() it takes a
 * RestAdapter.Builder from its provider and hands it to the module, which adds Gson conversion,
 * builds the adapter and creates the service. A null service is rejected. create() just calls the
 * constructor.
 */
package com.braretia.internal.di.modules;

import com.evnotra.commons.network.RestAdapter;
import com.braretia.data.client.service.DirectSaleService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RestModule_ProvidesDirectSaleServiceFactory implements Factory<DirectSaleService> {
    private final RestModule module;
    private final Provider<RestAdapter.Builder> restAdapterBuilderProvider;

    public RestModule_ProvidesDirectSaleServiceFactory(RestModule module, Provider<RestAdapter.Builder> restAdapterBuilderProvider) {
        this.module = module;
        this.restAdapterBuilderProvider = restAdapterBuilderProvider;
    }

    @Override
    public DirectSaleService get() {
        // The builder provider is queried on every call, so when it is backed by the unscoped
        // RestModule builder binding, each service gets a new builder and adapter.
        return Preconditions.checkNotNull(this.module.providesDirectSaleService(this.restAdapterBuilderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<DirectSaleService> create(RestModule module, Provider<RestAdapter.Builder> restAdapterBuilderProvider) {
        return new RestModule_ProvidesDirectSaleServiceFactory(module, restAdapterBuilderProvider);
    }
}
