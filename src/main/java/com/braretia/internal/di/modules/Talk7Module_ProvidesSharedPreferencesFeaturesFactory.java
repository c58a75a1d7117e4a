/*
 * Provides SharedPreferencesFeatures to Dagger consumers by delegating every get call to
 * Talk7Module.providesSharedPreferencesFeatures.
 */
package com.braretia.internal.di.modules;

import com.braretia.utils.SharedPreferencesFeatures;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class Talk7Module_ProvidesSharedPreferencesFeaturesFactory implements Factory<SharedPreferencesFeatures> {
  private final Talk7Module module;

  public Talk7Module_ProvidesSharedPreferencesFeaturesFactory(Talk7Module module) {
    this.module = module;
  }

  @Override
  public SharedPreferencesFeatures get() {
    // The returned features object is passed through only when non-null; a null makes checkNotNull
    // throw with this message.
    return Preconditions.checkNotNull(
        module.providesSharedPreferencesFeatures(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferencesFeatures> create(Talk7Module module) {
    return new Talk7Module_ProvidesSharedPreferencesFeaturesFactory(module);
  }
}
