/*
 * Dagger factory that returns whatever Talk7Module's providesTutorialWidgetSharedPreferences
 * gives, calling the module again on every get.
 */
package com.braretia.internal.di.modules;

import com.braretia.utils.widget.TutorialWidgetSharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class Talk7Module_ProvidesTutorialWidgetSharedPreferencesFactory implements Factory<TutorialWidgetSharedPreferences> {
  private final Talk7Module module;

  public Talk7Module_ProvidesTutorialWidgetSharedPreferencesFactory(Talk7Module module) {
    this.module = module;
  }

  @Override
  public TutorialWidgetSharedPreferences get() {
    // A null from the module throws a NullPointerException here, so it never reaches the object
    // being injected.
    return Preconditions.checkNotNull(
        module.providesTutorialWidgetSharedPreferences(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TutorialWidgetSharedPreferences> create(Talk7Module module) {
    return new Talk7Module_ProvidesTutorialWidgetSharedPreferencesFactory(module);
  }
}
