/*
 * Declares Dagger bindings for the store header screen. The module holds the StoreHeaderFragment
 * it was built with and pairs it with an injected ProfileClient in each new StoreHeaderPresenter.
 * It also builds a ProfileService from an injected RestAdapter.Builder with Gson conversion.
 */
package com.braretia.internal.di.modules;

import com.evnotra.commons.network.RestAdapter;
import com.braretia.data.client.service.ProfileService;
import com.braretia.data.client.user.ProfileClient;
import com.braretia.infra.Talk7Domain;
import com.braretia.presentation.fragment.StoreHeaderFragment;
import com.braretia.presentation.presenter.StoreHeaderPresenter;

import dagger.Provides;

import retrofit2.converter.gson.GsonConverterFactory;

@dagger.Module
public class StoreHeaderModule {

    /**
     * This is the fragment instance given at construction; every presenter from this module
     * receives this same fragment.
     */
    private final StoreHeaderFragment storeHeaderFragment;

    public StoreHeaderModule(StoreHeaderFragment mStoreHeaderFragment) {
        this.storeHeaderFragment = mStoreHeaderFragment;
    }

    @Provides
    public StoreHeaderPresenter providesStoreHeaderPresenter(ProfileClient profileClient) {
        return new StoreHeaderPresenter(storeHeaderFragment, profileClient);
    }

    @Provides
    public ProfileService providesProfileService(Talk7Domain talk7Domain, RestAdapter.Builder builder){
        // The Gson converter factory is added before build(), so the adapter that creates
        // ProfileService decodes responses through Gson.
        return builder.withFactory(GsonConverterFactory.create())
                .build().create(ProfileService.class);
    }

}
