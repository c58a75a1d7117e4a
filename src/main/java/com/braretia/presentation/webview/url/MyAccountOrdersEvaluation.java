/*
 * Maps the order-history page URL to the native order list activity.
 */
package com.braretia.presentation.webview.url;

import android.app.Activity;

import com.braretia.presentation.activity.OrderListActivity;
import com.braretia.presentation.navigation.Navigator;

final class MyAccountOrdersEvaluation implements Evaluation {
    private final String url;
    private final Activity activity;
    private final Navigator navigator;

    public MyAccountOrdersEvaluation(String url, Activity activity, Navigator navigator) {
        this.url = url;
        this.activity = activity;
        this.navigator = navigator;
    }

    @Override
    public boolean evaluate() {
        // The path and the command parameter must appear together as one substring:
        // "/buyerOrder.do?command=showOrderHistoryForm&p=2" matches, but
        // "/buyerOrder.do?x=1&command=showOrderHistoryForm" does not.
        return url.contains("/buyerOrder.do?command=showOrderHistoryForm");
    }

    @Override
    public boolean isExecuted() {
        // The URL itself is not forwarded; the list activity opens without it.
        navigator.navigateToActivity(OrderListActivity.class, activity);
        return true;
    }
}
