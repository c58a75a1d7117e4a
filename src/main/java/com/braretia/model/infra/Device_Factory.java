/*
 * Dagger factory for Device that holds a provider for the shared-preferences store and resolves it
 * each time a Device is requested.
 */
package com.braretia.model.infra;

import com.braretia.utils.SharedPreferencesAuthentication;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Device_Factory implements Factory<Device> {
  private final Provider<SharedPreferencesAuthentication> sharedPreferencesAuthenticationProvider;

  public Device_Factory(
      Provider<SharedPreferencesAuthentication> sharedPreferencesAuthenticationProvider) {
    this.sharedPreferencesAuthenticationProvider = sharedPreferencesAuthenticationProvider;
  }

  /**
   * Returns a new Device on every call, pulling the preferences store from the provider first.
   * Each instance therefore reads the user id and tokens as they stand at that moment.
   */
  @Override
  public Device get() {
    return new Device(sharedPreferencesAuthenticationProvider.get());
  }

  public static Factory<Device> create(
      Provider<SharedPreferencesAuthentication> sharedPreferencesAuthenticationProvider) {
    return new Device_Factory(sharedPreferencesAuthenticationProvider);
  }
}
