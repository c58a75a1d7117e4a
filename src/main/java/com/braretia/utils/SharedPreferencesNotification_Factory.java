/*
 * Creates SharedPreferencesNotification for dependency injection from a Context provider through
 * the injectable constructor.
 */
package com.braretia.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharedPreferencesNotification_Factory implements Factory<SharedPreferencesNotification> {
  private final Provider<Context> contextProvider;

  public SharedPreferencesNotification_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferencesNotification get() {
    // Builds a new object on each get, with the Context taken fresh from the provider each time.
    return new SharedPreferencesNotification(contextProvider.get());
  }

  public static Factory<SharedPreferencesNotification> create(Provider<Context> contextProvider) {
    return new SharedPreferencesNotification_Factory(contextProvider);
  }
}
