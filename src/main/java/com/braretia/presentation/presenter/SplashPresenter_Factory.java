/*
 * A Dagger factory that builds a SplashPresenter with a Talk7OnWhatsApp taken from its provider on
 * each get call.
 */
package com.braretia.presentation.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
  private final Provider<Talk7OnWhatsApp> talk7OnWhatsAppProvider;

  public SplashPresenter_Factory(Provider<Talk7OnWhatsApp> talk7OnWhatsAppProvider) {
    this.talk7OnWhatsAppProvider = talk7OnWhatsAppProvider;
  }

  @Override
  public SplashPresenter get() {
    return new SplashPresenter(talk7OnWhatsAppProvider.get());
  }

  /**
   * A static helper that wraps the given provider in a new factory.
   */
  public static Factory<SplashPresenter> create(Provider<Talk7OnWhatsApp> talk7OnWhatsAppProvider) {
    return new SplashPresenter_Factory(talk7OnWhatsAppProvider);
  }
}
