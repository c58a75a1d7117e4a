/*
 * Provides a new ProductListAdapter and exposes the injected ProductSuggestListFragmentPresenter
 * as the ProductListPresenter binding.
 */
package com.braretia.internal.di.modules;

import com.braretia.presentation.adapter.ProductListAdapter;
import com.braretia.presentation.presenter.ProductSuggestListFragmentPresenter;
import com.braretia.presentation.presenter.product.ProductListPresenter;

import dagger.Provides;

@dagger.Module
public class ProductListModule {

    @Provides
    public ProductListAdapter provideProductListAdapter() {
        return new ProductListAdapter();
    }

    @Provides
    public ProductListPresenter provideProductListPresenter(
            final ProductSuggestListFragmentPresenter productListFragmentPresenter) {
        // Returns the very object it receives, so a request for ProductListPresenter gets whatever
        // the graph supplies for ProductSuggestListFragmentPresenter.
        return productListFragmentPresenter;
    }
}
