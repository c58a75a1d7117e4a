/*
 * Declares what a product list presenter offers beyond the base list presenter: filtering and text
 * search, a set of selected products that can grow, shrink or be cleared, action labels and option
 * handling for each product, lifecycle hooks, image fetching, and state that is handed out and
 * taken back as a Bundle.
 */
package com.braretia.presentation.presenter.product;

import android.content.Context;
import android.os.Bundle;

import com.braretia.model.product.TemplateCart;
import com.braretia.presentation.model.ProductViewModel;
import com.braretia.presentation.model.filter.ProductListFilter;
import com.braretia.presentation.presenter.ListPresenter;
import com.braretia.presentation.presenter.OnProductListOptionSelectedListener;

import java.util.ArrayList;

public interface ProductListPresenter extends ListPresenter {

    void setProductListFilter(ProductListFilter productListFilter);

    void setFirstSelectedProduct(ProductViewModel product);

    void addSelectedProduct(ProductViewModel product);

    void removeSelectedProduct(ProductViewModel product);

    void removeAllSelectedProducts();

    void remove(ProductViewModel product);

    ArrayList<String> getActionDialogList(Context context, ProductViewModel product);

    void onResume();

    void onPause();

    void setCurrentQuery(String query);

    void setTemplateCart(TemplateCart templateCart);

    void onProductOptionSelected(int optionId, ProductViewModel product, OnProductListOptionSelectedListener productListOptionSelectedListener);

    void fetchProductImages(ProductViewModel productList);

    /**
     * Takes a Bundle of the kind getPresenterState returns, so a recreated screen can resume where
     * it was.
     */
    void restorePresenterState(Bundle savedInstanceState);

    Bundle getPresenterState();

    void findProducts();

    //This method returns the total of selected products.
    int getSelectedProductsCount();
}
