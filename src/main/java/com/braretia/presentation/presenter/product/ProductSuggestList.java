/*
 * Gives read access to the product view models that are currently selected.
 */
package com.braretia.presentation.presenter.product;

import com.braretia.presentation.model.ProductViewModel;

import java.util.Collection;

public interface ProductSuggestList {

    Collection<ProductViewModel> getSelectedProducts();
}
