/*
 * Dagger Factory that creates a new ConfigurableDataSharedPreference from a Context provider on
 * each get() call; these instances share state only through the preference file they open.
 */
package com.braretia.infra.config;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigurableDataSharedPreference_Factory implements
    Factory<ConfigurableDataSharedPreference> {
  private final Provider<Context> contextProvider;

  public ConfigurableDataSharedPreference_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ConfigurableDataSharedPreference get() {
    return new ConfigurableDataSharedPreference(contextProvider.get());
  }

  public static Factory<ConfigurableDataSharedPreference> create(
      Provider<Context> contextProvider) {
    return new ConfigurableDataSharedPreference_Factory(contextProvider);
  }
}
