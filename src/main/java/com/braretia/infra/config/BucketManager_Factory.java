/*
 * Dagger Factory for BucketManager. Each get() call fetches a ConfigurableDataSharedPreference
 * from the provider and builds a new BucketManager around it.
 */
package com.braretia.infra.config;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BucketManager_Factory implements Factory<BucketManager> {
  private final Provider<ConfigurableDataSharedPreference>
      configurableDataSharedPreferenceProvider;

  public BucketManager_Factory(
      Provider<ConfigurableDataSharedPreference> configurableDataSharedPreferenceProvider) {
    this.configurableDataSharedPreferenceProvider = configurableDataSharedPreferenceProvider;
  }

  @Override
  public BucketManager get() {
    return new BucketManager(configurableDataSharedPreferenceProvider.get());
  }

  /**
   * Static shortcut to the constructor, typed as the Factory interface.
   */
  public static Factory<BucketManager> create(
      Provider<ConfigurableDataSharedPreference> configurableDataSharedPreferenceProvider) {
    return new BucketManager_Factory(configurableDataSharedPreferenceProvider);
  }
}
