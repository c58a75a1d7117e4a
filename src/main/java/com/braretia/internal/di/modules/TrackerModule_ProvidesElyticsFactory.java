/*
 * Dagger factory for Elytics. Each get call first takes a RemoteConfig from its provider, then
 * passes it to TrackerModule's providesElytics, which builds the Elytics from the configured
 * maximum event count.
 */
package com.braretia.internal.di.modules;

import com.evnotra.commons.network.elytics.Elytics;
import com.braretia.infra.remoteconfig.RemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrackerModule_ProvidesElyticsFactory implements Factory<Elytics> {
  private final TrackerModule module;

  private final Provider<RemoteConfig> remoteConfigProvider;

  public TrackerModule_ProvidesElyticsFactory(TrackerModule module,
      Provider<RemoteConfig> remoteConfigProvider) {
    this.module = module;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public Elytics get() {
    // A null Elytics throws a NullPointerException with the message below instead of being
    // injected.
    return Preconditions.checkNotNull(
        module.providesElytics(remoteConfigProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Elytics> create(TrackerModule module,
      Provider<RemoteConfig> remoteConfigProvider) {
    return new TrackerModule_ProvidesElyticsFactory(module, remoteConfigProvider);
  }
}
