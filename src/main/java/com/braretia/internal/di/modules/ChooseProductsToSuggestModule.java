/*
 * Activity-scoped Dagger module for the product-suggestion screen. It holds the view passed in by
 * its creator and wires the presenters for that screen. The list fragment presenter is built from
 * the repository, search broadcast receiver and tracker. That same scoped instance is handed to
 * ProductSuggestPresenter and also returned whenever a ProductListPresenter is requested, so both
 * paths share one object per component.
 */
package com.braretia.internal.di.modules;

import com.braretia.data.broadcast.ProductSearchBroadcastReceiver;
import com.braretia.data.client.ProductSuggestClient;
import com.braretia.data.repository.ProductListRepository;
import com.braretia.internal.di.scope.ActivityScope;
import com.braretia.presentation.activity.ChooseProductsToSuggestView;
import com.braretia.presentation.adapter.ChooseProductsToSuggestAdapter;
import com.braretia.presentation.presenter.ProductSuggestListFragmentPresenter;
import com.braretia.presentation.presenter.ProductSuggestPresenter;
import com.braretia.presentation.presenter.product.ProductListPresenter;
import com.braretia.utils.analytics.TrackerManager;

import dagger.Module;
import dagger.Provides;

@ActivityScope
@Module
public class ChooseProductsToSuggestModule {

    /**
     * Supplied as-is by provideChooseProductsToSuggestView; the module does not create or replace
     * it.
     */
    private final ChooseProductsToSuggestView chooseProductsToSuggestView;

    public ChooseProductsToSuggestModule(final ChooseProductsToSuggestView chooseProductsToSuggestView) {
        this.chooseProductsToSuggestView = chooseProductsToSuggestView;
    }

    @Provides
    public ChooseProductsToSuggestView provideChooseProductsToSuggestView() {
        return chooseProductsToSuggestView;
    }

    @Provides
    public ChooseProductsToSuggestAdapter provideChooseProductsToSuggestAdapter() {
        // Unscoped, so every injection point receives its own new adapter.
        return new ChooseProductsToSuggestAdapter();
    }

    @Provides @ActivityScope
    public ProductSuggestListFragmentPresenter providesProductListFragmentPresenter(final ProductListRepository productListRepository,
                                                                             final ProductSearchBroadcastReceiver productSearchBroadcastReceiver,
                                                                             final TrackerManager trackerManager) {
        return new ProductSuggestListFragmentPresenter(productListRepository, productSearchBroadcastReceiver, trackerManager);
    }

    /**
     * Takes the scoped list fragment presenter as its second argument, so the suggest presenter
     * and any ProductListPresenter consumer work on the same instance.
     */
    @Provides @ActivityScope
    public ProductSuggestPresenter providesProductSuggestPresenter(final ProductSuggestClient productSuggestClient,
                                                                final ProductSuggestListFragmentPresenter productListFragmentPresenter) {
        return new ProductSuggestPresenter(productSuggestClient, productListFragmentPresenter);
    }

    @Provides
    @ActivityScope
    public ProductListPresenter provideProductListPresenter(ProductSuggestListFragmentPresenter productListFragmentPresenter) {
        // Returns the argument unchanged, relying on ProductSuggestListFragmentPresenter being
        // assignable to ProductListPresenter; no new presenter is built.
        return productListFragmentPresenter;
    }
}
