/*
 * Wraps SplashModule.providesRestAdapter as a Dagger Factory. Each get() pulls a
 * RestAdapter.Builder and a Talk7Domain from their providers and passes both to the module. The
 * module returns a Gson-backed adapter. A null adapter is rejected. create() only forwards its
 * three arguments to the constructor.
 */
package com.braretia.internal.di.modules;

import com.evnotra.commons.network.RestAdapter;
import com.braretia.infra.Talk7Domain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SplashModule_ProvidesRestAdapterFactory implements Factory<RestAdapter> {
    private final SplashModule module;
    private final Provider<RestAdapter.Builder> restAdapterBuilderProvider;
    /**
     * Supplies the Talk7Domain argument of providesRestAdapter, whatever its field name suggests.
     */
    private final Provider<Talk7Domain> buyerConfigProvider;

    public SplashModule_ProvidesRestAdapterFactory(SplashModule module, Provider<RestAdapter.Builder> restAdapterBuilderProvider, Provider<Talk7Domain> buyerConfigProvider) {
        this.module = module;
        this.restAdapterBuilderProvider = restAdapterBuilderProvider;
        this.buyerConfigProvider = buyerConfigProvider;
    }

    @Override
    public RestAdapter get() {
        // The builder is requested first and the domain second, matching the module's parameter
        // order; both are fetched again on every call.
        return Preconditions.checkNotNull(this.module.providesRestAdapter(this.restAdapterBuilderProvider.get(), this.buyerConfigProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<RestAdapter> create(SplashModule module, Provider<RestAdapter.Builder> restAdapterBuilderProvider, Provider<Talk7Domain> buyerConfigProvider) {
        return new SplashModule_ProvidesRestAdapterFactory(module, restAdapterBuilderProvider, buyerConfigProvider);
    }
}
