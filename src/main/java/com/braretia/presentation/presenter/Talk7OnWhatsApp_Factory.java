/*
 * A Dagger factory for Talk7OnWhatsApp that holds one provider each for the context, system
 * permissions, service watcher and preferences.
 */
package com.braretia.presentation.presenter;

import android.content.Context;

import com.braretia.database.preferences.Talk7OnWhatsAppPreferences;
import com.braretia.infra.system.ServiceWatcher;
import com.braretia.infra.system.SystemPermissions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Talk7OnWhatsApp_Factory implements Factory<Talk7OnWhatsApp> {
  private final Provider<Context> contextProvider;

  private final Provider<SystemPermissions> systemPermissionsProvider;

  private final Provider<ServiceWatcher> watcherProvider;

  private final Provider<Talk7OnWhatsAppPreferences> preferencesProvider;

  public Talk7OnWhatsApp_Factory(Provider<Context> contextProvider,
      Provider<SystemPermissions> systemPermissionsProvider,
      Provider<ServiceWatcher> watcherProvider,
      Provider<Talk7OnWhatsAppPreferences> preferencesProvider) {
    this.contextProvider = contextProvider;
    this.systemPermissionsProvider = systemPermissionsProvider;
    this.watcherProvider = watcherProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public Talk7OnWhatsApp get() {
    // Resolves all four providers in constructor order on every call and returns a new helper.
    // Whether the context, watcher or preferences are shared between helpers depends on each
    // provider's scope.
    return new Talk7OnWhatsApp(contextProvider.get(), systemPermissionsProvider.get(), watcherProvider.get(), preferencesProvider.get());
  }

  /**
   * A static entry point that wraps the four providers in a new factory.
   */
  public static Factory<Talk7OnWhatsApp> create(Provider<Context> contextProvider, Provider<SystemPermissions> systemPermissionsProvider, Provider<ServiceWatcher> watcherProvider, Provider<Talk7OnWhatsAppPreferences> preferencesProvider) {
    return new Talk7OnWhatsApp_Factory(contextProvider, systemPermissionsProvider, watcherProvider, preferencesProvider);
  }
}
