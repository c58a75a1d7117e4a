/*
 * Dagger factory that hands out the ChooseProductsToSuggestView stored in its module.
 */
package com.braretia.internal.di.modules;

import com.braretia.presentation.activity.ChooseProductsToSuggestView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChooseProductsToSuggestModule_ProvideChooseProductsToSuggestViewFactory
    implements Factory<ChooseProductsToSuggestView> {
  private final ChooseProductsToSuggestModule module;

  public ChooseProductsToSuggestModule_ProvideChooseProductsToSuggestViewFactory(
      ChooseProductsToSuggestModule module) {
    this.module = module;
  }

  @Override
  public ChooseProductsToSuggestView get() {
    // Every get returns the same view object the module was constructed with. If that view was
    // null, checkNotNull throws here rather than injecting null.
    return Preconditions.checkNotNull(
        module.provideChooseProductsToSuggestView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChooseProductsToSuggestView> create(
      ChooseProductsToSuggestModule module) {
    return new ChooseProductsToSuggestModule_ProvideChooseProductsToSuggestViewFactory(module);
  }
}
