/*
 * Supplies the ProductListPresenter binding by pulling a ProductSuggestListFragmentPresenter from
 * its Provider and passing it through ProductListModule.provideProductListPresenter, which returns
 * that same object.
 */
package com.braretia.internal.di.modules;

import com.braretia.presentation.presenter.ProductSuggestListFragmentPresenter;
import com.braretia.presentation.presenter.product.ProductListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProductListModule_ProvideProductListPresenterFactory implements Factory<ProductListPresenter> {
  private final ProductListModule module;

  /**
   * Source of the concrete presenter; whether repeated calls share one instance depends on how
   * this provider is scoped.
   */
  private final Provider<ProductSuggestListFragmentPresenter> productListFragmentPresenterProvider;

  public ProductListModule_ProvideProductListPresenterFactory(ProductListModule module,
      Provider<ProductSuggestListFragmentPresenter> productListFragmentPresenterProvider) {
    this.module = module;
    this.productListFragmentPresenterProvider = productListFragmentPresenterProvider;
  }

  @Override
  public ProductListPresenter get() {
    // The presenter is fetched on every get call; a null from the module throws
    // NullPointerException.
    return Preconditions.checkNotNull(module.provideProductListPresenter(productListFragmentPresenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProductListPresenter> create(ProductListModule module,
      Provider<ProductSuggestListFragmentPresenter> productListFragmentPresenterProvider) {
    return new ProductListModule_ProvideProductListPresenterFactory(module, productListFragmentPresenterProvider);
  }
}
