/*
 * Declares one callback per product-list option, each taking the ProductViewModel the option was
 * chosen for; implementers decide what copy, show, edit, suggest, share, advertisement and remove
 * do.
 */
package com.braretia.presentation.presenter;

import com.braretia.presentation.model.ProductViewModel;

public interface OnProductListOptionSelectedListener {

    void onCopy(final ProductViewModel productViewModel);

    void onShow(final ProductViewModel productViewModel);

    void onEdit(final ProductViewModel productViewModel);

    void onSuggest(ProductViewModel productViewModel);

    void onShare(ProductViewModel productViewModel);

    void onAdvertisement(ProductViewModel productViewModel);

    void onRemove(ProductViewModel productViewModel);
}
