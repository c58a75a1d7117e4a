/*
 * Opens order URLs in the dedicated order-detail web view and passes the URL through.
 */
package com.braretia.presentation.webview.url;

import android.content.Context;

import com.braretia.presentation.navigation.Navigator;

final class OrderEvaluation implements Evaluation {
    private final String url;
    private final Context context;
    private final Navigator navigator;

    public OrderEvaluation(String url, Context context, Navigator navigator) {
        this.url = url;
        this.context = context;
        this.navigator = navigator;
    }

    @Override
    public boolean evaluate() {
        // "/order?id=5" and "/orders" match, but "/order/5" does not, because any "/order/"
        // anywhere in the URL excludes it.
        return url.contains("/order") && !url.contains("/order/");
    }

    @Override
    public boolean isExecuted() {
        // Takes a plain Context, which UrlProcessor supplies as the activity.
        navigator.navigateToOrderDetailWebViewActivity(context, url);
        return true;
    }
}
