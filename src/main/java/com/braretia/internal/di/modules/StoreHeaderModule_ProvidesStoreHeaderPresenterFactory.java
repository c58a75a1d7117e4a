/*
 * Wraps StoreHeaderModule.providesStoreHeaderPresenter as a Dagger Factory. On each get() it
 * fetches a ProfileClient and has the module build a new presenter that joins it with the module's
 * fragment. A null presenter is rejected. create() just forwards to the constructor.
 */
package com.braretia.internal.di.modules;

import com.braretia.data.client.user.ProfileClient;
import com.braretia.presentation.presenter.StoreHeaderPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StoreHeaderModule_ProvidesStoreHeaderPresenterFactory implements Factory<StoreHeaderPresenter> {
    private final StoreHeaderModule module;
    private final Provider<ProfileClient> profileClientProvider;

    public StoreHeaderModule_ProvidesStoreHeaderPresenterFactory(StoreHeaderModule module, Provider<ProfileClient> profileClientProvider) {
        this.module = module;
        this.profileClientProvider = profileClientProvider;
    }

    @Override
    public StoreHeaderPresenter get() {
        // Each presenter made here shares the single fragment stored in the module; only the
        // ProfileClient is drawn anew per call.
        return Preconditions.checkNotNull(this.module.providesStoreHeaderPresenter(this.profileClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<StoreHeaderPresenter> create(StoreHeaderModule module, Provider<ProfileClient> profileClientProvider) {
        return new StoreHeaderModule_ProvidesStoreHeaderPresenterFactory(module, profileClientProvider);
    }
}
