/*
 * Turns a ProductListResult into display form when it is built. Each product becomes a
 * ProductViewModel, and the pagination object is kept as is. The product list is fixed at
 * construction, but the same list object is handed to callers, who can still change its contents.
 */
package com.braretia.presentation.model;

import com.braretia.model.Pagination;
import com.braretia.model.product.Product;
import com.braretia.model.product.ProductListResult;

import java.io.Serializable;
import java.util.ArrayList;

public class ProductListResultViewModel implements Serializable {
    private final ArrayList<ProductViewModel> products;
    private final Pagination pagination;

    public ProductListResultViewModel(ProductListResult productListResult) {
        products = toProductListViewModel(productListResult.getProducts());
        pagination = productListResult.getPagination();
    }

    private ArrayList<ProductViewModel> toProductListViewModel(ArrayList<Product> products) {
        return ProductViewModel.convertViewModelFromProductList(products);
    }

    public Pagination getPagination() {
        return pagination;
    }

    public ArrayList<ProductViewModel> getProducts() {
        return products;
    }

    /**
     * True when the converted list has no entries, which happens exactly when the source result
     * held no products.
     */
    public boolean isProductListEmpty() {
        return products.isEmpty();
    }
}
