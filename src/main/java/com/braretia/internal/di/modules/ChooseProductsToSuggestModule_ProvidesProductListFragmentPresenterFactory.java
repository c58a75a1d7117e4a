/*
 * Dagger factory that builds ProductSuggestListFragmentPresenter. It holds one provider per
 * constructor argument and, on get, resolves them and passes them to the module's
 * providesProductListFragmentPresenter. The factory itself caches nothing; any reuse of the
 * presenter comes from the activity scope the component applies around it.
 */
package com.braretia.internal.di.modules;

import com.braretia.data.broadcast.ProductSearchBroadcastReceiver;
import com.braretia.data.repository.ProductListRepository;
import com.braretia.presentation.presenter.ProductSuggestListFragmentPresenter;
import com.braretia.utils.analytics.TrackerManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChooseProductsToSuggestModule_ProvidesProductListFragmentPresenterFactory
    implements Factory<ProductSuggestListFragmentPresenter> {
  private final ChooseProductsToSuggestModule module;

  /**
   * Source of the repository argument, resolved anew on each get.
   */
  private final Provider<ProductListRepository> productListRepositoryProvider;

  /**
   * Source of the search broadcast receiver argument. Its module method is unscoped, so each
   * resolution can yield a new receiver.
   */
  private final Provider<ProductSearchBroadcastReceiver> productSearchBroadcastReceiverProvider;

  /**
   * Source of the tracker argument, resolved anew on each get.
   */
  private final Provider<TrackerManager> trackerManagerProvider;

  public ChooseProductsToSuggestModule_ProvidesProductListFragmentPresenterFactory(
      ChooseProductsToSuggestModule module,
      Provider<ProductListRepository> productListRepositoryProvider,
      Provider<ProductSearchBroadcastReceiver> productSearchBroadcastReceiverProvider,
      Provider<TrackerManager> trackerManagerProvider) {
    this.module = module;
    this.productListRepositoryProvider = productListRepositoryProvider;
    this.productSearchBroadcastReceiverProvider = productSearchBroadcastReceiverProvider;
    this.trackerManagerProvider = trackerManagerProvider;
  }

  @Override
  public ProductSuggestListFragmentPresenter get() {
    // Each provider is called exactly once per get, in argument order: repository, then receiver,
    // then tracker. A null from the module makes checkNotNull throw.
    return Preconditions.checkNotNull(
        module.providesProductListFragmentPresenter(
            productListRepositoryProvider.get(),
            productSearchBroadcastReceiverProvider.get(),
            trackerManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProductSuggestListFragmentPresenter> create(
      ChooseProductsToSuggestModule module,
      Provider<ProductListRepository> productListRepositoryProvider,
      Provider<ProductSearchBroadcastReceiver> productSearchBroadcastReceiverProvider,
      Provider<TrackerManager> trackerManagerProvider) {
    return new ChooseProductsToSuggestModule_ProvidesProductListFragmentPresenterFactory(
        module,
        productListRepositoryProvider,
        productSearchBroadcastReceiverProvider,
        trackerManagerProvider);
  }
}
