/*
 * Wraps SplashModule.providerContext as a Dagger Factory whose get() returns the application
 * Context and throws if it is null.
 */
package com.braretia.internal.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SplashModule_ProviderContextFactory implements Factory<Context> {
    private final SplashModule module;

    public SplashModule_ProviderContextFactory(SplashModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return Preconditions.checkNotNull(this.module.providerContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Context> create(SplashModule module) {
        return new SplashModule_ProviderContextFactory(module);
    }
}
