/*
 * Dagger Factory that builds VersionControl from a RemoteConfig provider and an AppVersion
 * provider.
 */
package com.braretia.infra;

import com.braretia.infra.remoteconfig.RemoteConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VersionControl_Factory implements Factory<VersionControl> {
  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<AppVersion> appVersionProvider;

  public VersionControl_Factory(
      Provider<RemoteConfig> remoteConfigProvider, Provider<AppVersion> appVersionProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
    this.appVersionProvider = appVersionProvider;
  }

  @Override
  public VersionControl get() {
    // Each call asks both providers again and returns a new VersionControl; this class caches
    // nothing, so any scoping comes from the providers themselves.
    return new VersionControl(remoteConfigProvider.get(), appVersionProvider.get());
  }

  /**
   * Static shortcut to the constructor, returned as the Factory interface.
   */
  public static Factory<VersionControl> create(
      Provider<RemoteConfig> remoteConfigProvider, Provider<AppVersion> appVersionProvider) {
    return new VersionControl_Factory(remoteConfigProvider, appVersionProvider);
  }
}
