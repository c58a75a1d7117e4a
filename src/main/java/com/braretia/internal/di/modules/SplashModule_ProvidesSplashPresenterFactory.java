/*
 * Wraps SplashModule.providesSplashPresenter as a Dagger Factory. Each get() obtains a
 * Talk7OnWhatsApp from its provider and lets the module build a new SplashPresenter around it. A
 * null presenter is rejected. create() just calls the constructor.
 */
package com.braretia.internal.di.modules;

import com.braretia.presentation.presenter.SplashPresenter;
import com.braretia.presentation.presenter.Talk7OnWhatsApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SplashModule_ProvidesSplashPresenterFactory implements Factory<SplashPresenter> {
    private final SplashModule module;
    private final Provider<Talk7OnWhatsApp> talk7OnWhatsAppProvider;

    public SplashModule_ProvidesSplashPresenterFactory(SplashModule module, Provider<Talk7OnWhatsApp> talk7OnWhatsAppProvider) {
        this.module = module;
        this.talk7OnWhatsAppProvider = talk7OnWhatsAppProvider;
    }

    @Override
    public SplashPresenter get() {
        // Since the module constructs with new, every get() yields a distinct presenter even when
        // the provider returns the same Talk7OnWhatsApp.
        return Preconditions.checkNotNull(this.module.providesSplashPresenter(this.talk7OnWhatsAppProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SplashPresenter> create(SplashModule module, Provider<Talk7OnWhatsApp> talk7OnWhatsAppProvider) {
        return new SplashModule_ProvidesSplashPresenterFactory(module, talk7OnWhatsAppProvider);
    }
}
