/*
 * Dagger factory for the Elytics-backed TrackerSender. Its get call obtains an Elytics from its
 * provider and hands it to TrackerModule's providesElyticsTrackerSender, which wraps it in an
 * ElyticsTrackerSender.
 */
package com.braretia.internal.di.modules;

import com.evnotra.commons.network.elytics.Elytics;
import com.braretia.utils.analytics.TrackerSender;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrackerModule_ProvidesElyticsTrackerSenderFactory implements Factory<TrackerSender> {
  private final TrackerModule module;

  private final Provider<Elytics> elyticsProvider;

  public TrackerModule_ProvidesElyticsTrackerSenderFactory(TrackerModule module,
      Provider<Elytics> elyticsProvider) {
    this.module = module;
    this.elyticsProvider = elyticsProvider;
  }

  @Override
  public TrackerSender get() {
    // The Elytics is obtained before the module is called; a null sender throws a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providesElyticsTrackerSender(elyticsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TrackerSender> create(TrackerModule module,
      Provider<Elytics> elyticsProvider) {
    return new TrackerModule_ProvidesElyticsTrackerSenderFactory(module, elyticsProvider);
  }
}
