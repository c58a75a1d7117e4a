/*
 * Wraps RestModule.provideRestAdapterBuilder as a Dagger Factory. On every get() it pulls a
 * Talk7Domain from its provider, passes it to the module and returns the builder the module makes.
 * A null result becomes an exception. create() only forwards to the constructor.
 */
package com.braretia.internal.di.modules;

import com.evnotra.commons.network.RestAdapter;
import com.braretia.infra.Talk7Domain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RestModule_ProvideRestAdapterBuilderFactory implements Factory<RestAdapter.Builder> {
    private final RestModule module;
    private final Provider<Talk7Domain> talk7DomainProvider;

    public RestModule_ProvideRestAdapterBuilderFactory(RestModule module, Provider<Talk7Domain> talk7DomainProvider) {
        this.module = module;
        this.talk7DomainProvider = talk7DomainProvider;
    }

    @Override
    public RestAdapter.Builder get() {
        // The domain is fetched before the module runs, so an error in providing it appears before
        // any builder exists.
        return Preconditions.checkNotNull(this.module.provideRestAdapterBuilder(this.talk7DomainProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<RestAdapter.Builder> create(RestModule module, Provider<Talk7Domain> talk7DomainProvider) {
        return new RestModule_ProvideRestAdapterBuilderFactory(module, talk7DomainProvider);
    }
}
