/*
 * Supplies SharedPreferencesProductSuggest for injection, calling
 * Talk7Module.providesSharedPreferencesProductSuggest on every get with no caching here.
 */
package com.braretia.internal.di.modules;

import com.braretia.utils.SharedPreferencesProductSuggest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class Talk7Module_ProvidesSharedPreferencesProductSuggestFactory implements Factory<SharedPreferencesProductSuggest> {
  private final Talk7Module module;

  public Talk7Module_ProvidesSharedPreferencesProductSuggestFactory(Talk7Module module) {
    this.module = module;
  }

  @Override
  public SharedPreferencesProductSuggest get() {
    // A null from the module is turned into a NullPointerException here, so injection sites never
    // receive null.
    return Preconditions.checkNotNull(
        module.providesSharedPreferencesProductSuggest(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferencesProductSuggest> create(Talk7Module module) {
    return new Talk7Module_ProvidesSharedPreferencesProductSuggestFactory(module);
  }
}
