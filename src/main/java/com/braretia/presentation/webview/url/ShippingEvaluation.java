/*
 * Opens shipping-type URLs in the shipping web view, except URLs that contain "/next".
 */
package com.braretia.presentation.webview.url;

import android.app.Activity;

import com.braretia.presentation.navigation.Navigator;

final class ShippingEvaluation implements Evaluation {

    private final String url;
    private final Activity activity;
    private final Navigator navigator;

    public ShippingEvaluation(String url, Activity activity, Navigator navigator) {
        this.url = url;
        this.activity = activity;
        this.navigator = navigator;
    }

    @Override
    public boolean evaluate() {
        // "/shipping/types" matches and "/shipping/types/next" does not; "/next" anywhere in the
        // URL, even in a query value, also excludes it.
        return url.contains("/shipping/types") && !url.contains("/next");
    }

    @Override
    public boolean isExecuted() {
        // The activity and the URL are passed on unchanged.
        navigator.navigateToShippingWebViewActivity(activity, url);
        return true;
    }
}
