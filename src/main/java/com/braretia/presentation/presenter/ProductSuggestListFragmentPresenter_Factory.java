/*
 * Builds ProductSuggestListFragmentPresenter for Dagger from three providers: one for the
 * repository, one for the search broadcast receiver and one for the tracker. Each get() call asks
 * every provider for an instance and constructs a new presenter, so whether dependencies are
 * shared depends on how the providers are scoped. create is a static shortcut that wraps the same
 * three providers.
 */
package com.braretia.presentation.presenter;

import com.braretia.data.broadcast.ProductSearchBroadcastReceiver;
import com.braretia.data.repository.ProductListRepository;
import com.braretia.utils.analytics.TrackerManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductSuggestListFragmentPresenter_Factory
    implements Factory<ProductSuggestListFragmentPresenter> {
  private final Provider<ProductListRepository> productListRepositoryProvider;

  private final Provider<ProductSearchBroadcastReceiver>
      productSearchBroadcastReceiverProvider;

  private final Provider<TrackerManager> trackerManagerProvider;

  public ProductSuggestListFragmentPresenter_Factory(
      Provider<ProductListRepository> productListRepositoryProvider,
      Provider<ProductSearchBroadcastReceiver> productSearchBroadcastReceiverProvider,
      Provider<TrackerManager> trackerManagerProvider) {
    this.productListRepositoryProvider = productListRepositoryProvider;
    this.productSearchBroadcastReceiverProvider = productSearchBroadcastReceiverProvider;
    this.trackerManagerProvider = trackerManagerProvider;
  }

  @Override
  public ProductSuggestListFragmentPresenter get() {
    // Arguments follow the presenter constructor's order: repository, receiver, tracker.
    return new ProductSuggestListFragmentPresenter(
        productListRepositoryProvider.get(),
        productSearchBroadcastReceiverProvider.get(),
        trackerManagerProvider.get());
  }

  public static Factory<ProductSuggestListFragmentPresenter> create(
      Provider<ProductListRepository> productListRepositoryProvider,
      Provider<ProductSearchBroadcastReceiver> productSearchBroadcastReceiverProvider,
      Provider<TrackerManager> trackerManagerProvider) {
    return new ProductSuggestListFragmentPresenter_Factory(
        productListRepositoryProvider, productSearchBroadcastReceiverProvider, trackerManagerProvider);
  }
}
