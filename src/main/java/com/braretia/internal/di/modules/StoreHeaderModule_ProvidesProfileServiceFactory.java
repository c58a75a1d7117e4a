/*
 * Wraps StoreHeaderModule.providesProfileService as a Dagger Factory. Each get() pulls a
 * Talk7Domain and a RestAdapter.Builder from their providers and passes them in that order,
 * matching the module signature. The module returns a Gson-backed ProfileService, and a null
 * result is rejected. create() only forwards to the constructor.
 */
package com.braretia.internal.di.modules;

import com.evnotra.commons.network.RestAdapter;
import com.braretia.data.client.service.ProfileService;
import com.braretia.infra.Talk7Domain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StoreHeaderModule_ProvidesProfileServiceFactory implements Factory<ProfileService> {
    private final StoreHeaderModule module;
    private final Provider<Talk7Domain> talk7DomainProvider;
    private final Provider<RestAdapter.Builder> builderProvider;

    public StoreHeaderModule_ProvidesProfileServiceFactory(StoreHeaderModule module, Provider<Talk7Domain> talk7DomainProvider, Provider<RestAdapter.Builder> builderProvider) {
        this.module = module;
        this.talk7DomainProvider = talk7DomainProvider;
        this.builderProvider = builderProvider;
    }

    @Override
    public ProfileService get() {
        // Both providers are queried again on every call, so each ProfileService may come from a
        // fresh builder and adapter.
        return Preconditions.checkNotNull(this.module.providesProfileService(this.talk7DomainProvider.get(), this.builderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ProfileService> create(StoreHeaderModule module, Provider<Talk7Domain> talk7DomainProvider, Provider<RestAdapter.Builder> builderProvider) {
        return new StoreHeaderModule_ProvidesProfileServiceFactory(module, talk7DomainProvider, builderProvider);
    }
}
