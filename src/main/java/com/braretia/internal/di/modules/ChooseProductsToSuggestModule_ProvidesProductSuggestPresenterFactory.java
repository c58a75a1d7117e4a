/*
 * Dagger factory that builds ProductSuggestPresenter. It resolves the suggest client and the list
 * fragment presenter from their providers on each get and passes both to the module. Sharing of
 * the list fragment presenter with other consumers comes from that provider's scope, not from this
 * factory.
 */
package com.braretia.internal.di.modules;

import com.braretia.data.client.ProductSuggestClient;
import com.braretia.presentation.presenter.ProductSuggestListFragmentPresenter;
import com.braretia.presentation.presenter.ProductSuggestPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChooseProductsToSuggestModule_ProvidesProductSuggestPresenterFactory
    implements Factory<ProductSuggestPresenter> {
  private final ChooseProductsToSuggestModule module;

  /**
   * Source of the client argument, called once per get.
   */
  private final Provider<ProductSuggestClient> productSuggestClientProvider;

  /**
   * Source of the second constructor argument; when scoped, it returns the same presenter that
   * ProductListPresenter requests receive.
   */
  private final Provider<ProductSuggestListFragmentPresenter> productListFragmentPresenterProvider;

  public ChooseProductsToSuggestModule_ProvidesProductSuggestPresenterFactory(
      ChooseProductsToSuggestModule module,
      Provider<ProductSuggestClient> productSuggestClientProvider,
      Provider<ProductSuggestListFragmentPresenter> productListFragmentPresenterProvider) {
    this.module = module;
    this.productSuggestClientProvider = productSuggestClientProvider;
    this.productListFragmentPresenterProvider = productListFragmentPresenterProvider;
  }

  @Override
  public ProductSuggestPresenter get() {
    // The client is resolved before the list fragment presenter, matching the module's parameter
    // order. A null result makes checkNotNull throw.
    return Preconditions.checkNotNull(
        module.providesProductSuggestPresenter(
            productSuggestClientProvider.get(), productListFragmentPresenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProductSuggestPresenter> create(
      ChooseProductsToSuggestModule module,
      Provider<ProductSuggestClient> productSuggestClientProvider,
      Provider<ProductSuggestListFragmentPresenter> productListFragmentPresenterProvider) {
    return new ChooseProductsToSuggestModule_ProvidesProductSuggestPresenterFactory(
        module, productSuggestClientProvider, productListFragmentPresenterProvider);
  }
}
