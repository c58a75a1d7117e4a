/*
 * Constructs ProductSuggestPresenter for Dagger from a provider of the share client and a provider
 * of ProductSuggestList, building a new presenter on each get() call; create wraps the same two
 * providers.
 */
package com.braretia.presentation.presenter;

import com.braretia.data.client.ProductSuggestClient;
import com.braretia.presentation.presenter.product.ProductSuggestList;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductSuggestPresenter_Factory implements Factory<ProductSuggestPresenter> {
  private final Provider<ProductSuggestClient> productSuggestClientProvider;

  private final Provider<ProductSuggestList> productSuggestListProvider;

  public ProductSuggestPresenter_Factory(
      Provider<ProductSuggestClient> productSuggestClientProvider,
      Provider<ProductSuggestList> productSuggestListProvider) {
    this.productSuggestClientProvider = productSuggestClientProvider;
    this.productSuggestListProvider = productSuggestListProvider;
  }

  @Override
  public ProductSuggestPresenter get() {
    // shareProducts later reads the selected products from whatever instance this provider
    // returns.
    return new ProductSuggestPresenter(
        productSuggestClientProvider.get(), productSuggestListProvider.get());
  }

  public static Factory<ProductSuggestPresenter> create(
      Provider<ProductSuggestClient> productSuggestClientProvider,
      Provider<ProductSuggestList> productSuggestListProvider) {
    return new ProductSuggestPresenter_Factory(productSuggestClientProvider, productSuggestListProvider);
  }
}
