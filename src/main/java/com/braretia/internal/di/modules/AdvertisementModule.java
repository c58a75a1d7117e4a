/*
 * Dagger module that keeps the advertisement listener handed to its constructor; it declares no
 * provider methods of its own.
 */
package com.braretia.internal.di.modules;

import com.braretia.presentation.module.OnAdvertisementListener;

import dagger.Module;

@Module
public class AdvertisementModule {

    private final OnAdvertisementListener onAdvertisementListener;

    public AdvertisementModule(final OnAdvertisementListener onAdvertisementListener) {
        this.onAdvertisementListener = onAdvertisementListener;
    }
}
