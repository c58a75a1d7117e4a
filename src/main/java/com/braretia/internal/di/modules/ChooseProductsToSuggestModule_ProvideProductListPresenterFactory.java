/*
 * Dagger factory that supplies ProductListPresenter by passing the resolved
 * ProductSuggestListFragmentPresenter to the module, which returns that object as the list
 * presenter type.
 */
package com.braretia.internal.di.modules;

import com.braretia.presentation.presenter.ProductSuggestListFragmentPresenter;
import com.braretia.presentation.presenter.product.ProductListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChooseProductsToSuggestModule_ProvideProductListPresenterFactory
    implements Factory<ProductListPresenter> {
  private final ChooseProductsToSuggestModule module;

  /**
   * Supplies the list fragment presenter; whether repeated gets share one instance depends on how
   * this provider is scoped by the component, not on this factory.
   */
  private final Provider<ProductSuggestListFragmentPresenter> productListFragmentPresenterProvider;

  public ChooseProductsToSuggestModule_ProvideProductListPresenterFactory(
      ChooseProductsToSuggestModule module,
      Provider<ProductSuggestListFragmentPresenter> productListFragmentPresenterProvider) {
    this.module = module;
    this.productListFragmentPresenterProvider = productListFragmentPresenterProvider;
  }

  @Override
  public ProductListPresenter get() {
    // The dependency is resolved first, on every call, and then handed to
    // provideProductListPresenter. If the provider is scoped, the result is the same object the
    // suggest presenter received. A null from the module makes checkNotNull throw.
    return Preconditions.checkNotNull(
        module.provideProductListPresenter(productListFragmentPresenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProductListPresenter> create(
      ChooseProductsToSuggestModule module,
      Provider<ProductSuggestListFragmentPresenter> productListFragmentPresenterProvider) {
    return new ChooseProductsToSuggestModule_ProvideProductListPresenterFactory(
        module, productListFragmentPresenterProvider);
  }
}
