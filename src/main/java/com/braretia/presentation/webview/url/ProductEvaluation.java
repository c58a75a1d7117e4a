/*
 * Routes product-detail URLs, marked by a "/dp/" segment, to the product web view. It takes a
 * separate path when the current screen is the product registration activity.
 */
package com.braretia.presentation.webview.url;

import android.app.Activity;
import android.widget.Toast;

import com.braretia.R;
import com.braretia.presentation.navigation.Navigator;
import com.braretia.presentation.productregistration.ProductRegistrationActivity;

final class ProductEvaluation implements Evaluation {

    private final String url;
    private final Activity activity;
    private final Navigator navigator;

    public ProductEvaluation(String url, Activity activity, Navigator navigator) {
        this.url = url;
        this.activity = activity;
        this.navigator = navigator;
    }

    @Override
    public boolean evaluate() {
        return this.url.contains("/dp/");
    }

    @Override
    public boolean isExecuted() {
        // From registration, the back stack is cleared before the product opens, and a completion
        // toast is shown.
        if (activity instanceof ProductRegistrationActivity) {
            navigator.cleanNavigationStackAndNavigateToProductWebView(activity, url, "");
            Toast.makeText(activity, R.string.product_registration_completed,Toast.LENGTH_LONG).show();
        } else {
            // Any other activity gets the plain navigation call and no toast.
            navigator.navigateToProductWebView(activity, url, "");
        }
        return true;
    }
}
