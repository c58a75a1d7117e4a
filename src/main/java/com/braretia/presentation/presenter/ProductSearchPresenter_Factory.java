/*
 * Dagger factory for ProductSearchPresenter: each get call asks the provider for a receiver and
 * builds a new presenter around it, so presenters share one receiver only if the provider hands
 * back the same instance. create is the static entry point that wraps a provider in a new factory.
 */
package com.braretia.presentation.presenter;

import com.braretia.data.broadcast.ProductSearchBroadcastReceiver;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductSearchPresenter_Factory implements Factory<ProductSearchPresenter> {
  private final Provider<ProductSearchBroadcastReceiver> productSearchBroadcastReceiverProvider;

  public ProductSearchPresenter_Factory(Provider<ProductSearchBroadcastReceiver> productSearchBroadcastReceiverProvider) {  
    this.productSearchBroadcastReceiverProvider = productSearchBroadcastReceiverProvider;
  }

  @Override
  public ProductSearchPresenter get() {  
    return new ProductSearchPresenter(productSearchBroadcastReceiverProvider.get());
  }

  public static Factory<ProductSearchPresenter> create(Provider<ProductSearchBroadcastReceiver> productSearchBroadcastReceiverProvider) {  
    return new ProductSearchPresenter_Factory(productSearchBroadcastReceiverProvider);
  }
}
