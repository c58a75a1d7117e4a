/*
 * An option in a product list: a title to show and an action run against the selection listener.
 */
package com.braretia.model.product;

import com.braretia.presentation.presenter.OnProductListOptionSelectedListener;

public interface ProductListOptionAction {
    void action(OnProductListOptionSelectedListener onProductListOptionSelected);

    String title();
}
