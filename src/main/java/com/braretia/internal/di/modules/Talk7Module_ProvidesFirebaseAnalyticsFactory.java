/*
 * Exposes a FirebaseAnalytics instance to the graph by calling
 * Talk7Module.providesFirebaseAnalytics whenever get is invoked.
 */
package com.braretia.internal.di.modules;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class Talk7Module_ProvidesFirebaseAnalyticsFactory implements Factory<FirebaseAnalytics> {
  private final Talk7Module module;

  public Talk7Module_ProvidesFirebaseAnalyticsFactory(Talk7Module module) {
    this.module = module;
  }

  @Override
  public FirebaseAnalytics get() {
    // If the module yields null, checkNotNull throws here, so consumers never see a null analytics
    // object.
    return Preconditions.checkNotNull(
        module.providesFirebaseAnalytics(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FirebaseAnalytics> create(Talk7Module module) {
    return new Talk7Module_ProvidesFirebaseAnalyticsFactory(module);
  }
}
