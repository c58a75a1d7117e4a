/*
 * Lists the callbacks the product-suggest screen handles: product selection and server-error retry
 * from its fragments, plus selected-count and share-container changes.
 */
package com.braretia.presentation.activity;

import com.braretia.presentation.fragment.ChooseProductsToSuggestFragment;
import com.braretia.presentation.fragment.error.ServerErrorFragment;

public interface ChooseProductsToSuggestView
        extends ChooseProductsToSuggestFragment.OnProductSelectedListener, ServerErrorFragment.OnServerErrorFragmentListener {
    void onChangeSelectedProducts(int count);
    void hideShareContainer();
    void showShareContainer();
}
