/*
 * A Dagger factory for Talk7OnWhatsAppPresenter that holds providers for the service helper,
 * preferences and system permissions and resolves all three on every get.
 */
package com.braretia.presentation.presenter;

import com.braretia.database.preferences.Talk7OnWhatsAppPreferences;
import com.braretia.infra.system.SystemPermissions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Talk7OnWhatsAppPresenter_Factory implements Factory<Talk7OnWhatsAppPresenter> {
  private final Provider<Talk7OnWhatsApp> talk7OnWhatsAppProvider;

  private final Provider<Talk7OnWhatsAppPreferences> preferencesProvider;

  private final Provider<SystemPermissions> systemPermissionsProvider;

  public Talk7OnWhatsAppPresenter_Factory(Provider<Talk7OnWhatsApp> talk7OnWhatsAppProvider,
      Provider<Talk7OnWhatsAppPreferences> preferencesProvider,
      Provider<SystemPermissions> systemPermissionsProvider) {
    this.talk7OnWhatsAppProvider = talk7OnWhatsAppProvider;
    this.preferencesProvider = preferencesProvider;
    this.systemPermissionsProvider = systemPermissionsProvider;
  }

  @Override
  public Talk7OnWhatsAppPresenter get() {
    // Each call builds a new presenter; whether it shares its helper, preferences or permissions
    // object with other presenters depends on how those providers are scoped.
    return new Talk7OnWhatsAppPresenter(talk7OnWhatsAppProvider.get(), preferencesProvider.get(), systemPermissionsProvider.get());
  }

  /**
   * A static helper that wraps the three providers in a new factory.
   */
  public static Factory<Talk7OnWhatsAppPresenter> create(Provider<Talk7OnWhatsApp> talk7OnWhatsAppProvider, Provider<Talk7OnWhatsAppPreferences> preferencesProvider, Provider<SystemPermissions> systemPermissionsProvider) {
    return new Talk7OnWhatsAppPresenter_Factory(talk7OnWhatsAppProvider, preferencesProvider, systemPermissionsProvider);
  }
}
