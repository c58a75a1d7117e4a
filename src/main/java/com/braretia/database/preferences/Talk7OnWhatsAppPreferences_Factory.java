/*
 * Dagger factory that builds a new Talk7OnWhatsAppPreferences on each get(), taking the
 * application from its provider at that moment.
 */
package com.braretia.database.preferences;

import com.braretia.presentation.Talk7Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Talk7OnWhatsAppPreferences_Factory
    implements Factory<Talk7OnWhatsAppPreferences> {
  private final Provider<Talk7Application> applicationProvider;

  public Talk7OnWhatsAppPreferences_Factory(Provider<Talk7Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Talk7OnWhatsAppPreferences get() {
    // No instance is cached here, so each call constructs a fresh preferences wrapper.
    return new Talk7OnWhatsAppPreferences(applicationProvider.get());
  }

  public static Factory<Talk7OnWhatsAppPreferences> create(
      Provider<Talk7Application> applicationProvider) {
    return new Talk7OnWhatsAppPreferences_Factory(applicationProvider);
  }
}
