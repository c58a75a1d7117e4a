/*
 * Decides how a back press is handled in the next-steps web view and forwards product removal to
 * the repository, acting as both presenter and back listener. setCustomWebView and setView must
 * run before any back-press method, since those use both without null checks.
 */
package com.braretia.presentation.productregistration;

import com.evnotra.commons.webview.CustomWebView;
import com.braretia.R;
import com.braretia.data.WebCode;
import com.braretia.data.repository.ProductListRepository;

public class NextStepsFragmentPresenter implements NextStepsPresenter, OnBackPressedListener {

    private CustomWebView customWebView;
    private View view;
    private final ProductListRepository productListRepository;

    public NextStepsFragmentPresenter(ProductListRepository productListRepository) {
        this.productListRepository = productListRepository;
    }

    @Override
    public boolean canWebViewGoBack() {
        return customWebView.canGoBack();
    }

    @Override
    public boolean shouldShowDialog() {
        // With no web history left, the exit dialog is shown and true is returned. Otherwise it
        // returns false, so the caller can step back through onBackPressed.
        if (!customWebView.canGoBack()) {
            this.view.showConfirmExitDialog(R.string.title_alert_press_back, R.string.message_alert_press_back);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        customWebView.goBack();
    }

    @Override
    public void setCustomWebView(final CustomWebView customWebView) {
        this.customWebView = customWebView;
    }

    @Override
    public void setView(final NextStepsPresenter.View view) {
        this.view = view;
    }

    @Override
    public void removeProduct(WebCode webCode) {
        this.productListRepository.removeProduct(webCode);
    }

    @Override
    public OnBackPressedListener getOnBackPressedListener() {
        // Returns itself, so the host's back listener works on the same web view and view as this
        // presenter.
        return this;
    }

}
