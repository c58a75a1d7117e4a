/*
 * Supplies ProductListAdapter instances by calling ProductListModule.provideProductListAdapter,
 * which needs no inputs, so the module is the factory's only state.
 */
package com.braretia.internal.di.modules;

import com.braretia.presentation.adapter.ProductListAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProductListModule_ProvideProductListAdapterFactory implements Factory<ProductListAdapter> {
  private final ProductListModule module;

  public ProductListModule_ProvideProductListAdapterFactory(ProductListModule module) {
    this.module = module;
  }

  @Override
  public ProductListAdapter get() {
    // Each get call delegates to the module, which constructs a new adapter; a null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(module.provideProductListAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProductListAdapter> create(ProductListModule module) {
    return new ProductListModule_ProvideProductListAdapterFactory(module);
  }
}
