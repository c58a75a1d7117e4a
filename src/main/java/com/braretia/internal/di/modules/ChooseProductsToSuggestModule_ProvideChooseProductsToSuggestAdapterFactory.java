/*
 * Dagger factory that supplies ChooseProductsToSuggestAdapter by asking
 * ChooseProductsToSuggestModule for it.
 */
package com.braretia.internal.di.modules;

import com.braretia.presentation.adapter.ChooseProductsToSuggestAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChooseProductsToSuggestModule_ProvideChooseProductsToSuggestAdapterFactory
    implements Factory<ChooseProductsToSuggestAdapter> {
  private final ChooseProductsToSuggestModule module;

  public ChooseProductsToSuggestModule_ProvideChooseProductsToSuggestAdapterFactory(
      ChooseProductsToSuggestModule module) {
    this.module = module;
  }

  @Override
  public ChooseProductsToSuggestAdapter get() {
    // The module builds a new adapter on each call and this factory stores none, so each get
    // yields a distinct adapter; a null result would make checkNotNull throw.
    return Preconditions.checkNotNull(
        module.provideChooseProductsToSuggestAdapter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChooseProductsToSuggestAdapter> create(
      ChooseProductsToSuggestModule module) {
    return new ChooseProductsToSuggestModule_ProvideChooseProductsToSuggestAdapterFactory(module);
  }
}
