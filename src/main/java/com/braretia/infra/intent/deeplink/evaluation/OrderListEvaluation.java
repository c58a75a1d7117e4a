/*
 * Handles deep links containing "showOrderHistoryForm" by opening the order list through the
 * navigator. Here the link is used only for matching: it is not forwarded to the screen.
 */
package com.braretia.infra.intent.deeplink.evaluation;

import android.content.Context;

import com.braretia.presentation.activity.OrderListActivity;
import com.braretia.presentation.navigation.Navigator;
import com.braretia.presentation.webview.url.Evaluation;

public class OrderListEvaluation implements Evaluation{

    private final String url;

    private final Context context;

    private final Navigator navigator;

    public OrderListEvaluation(String url, Context context, Navigator navigator) {
        this.url = url;
        this.context = context;
        this.navigator = navigator;
    }

    @Override
    public boolean evaluate() {
        return url.contains("showOrderHistoryForm");
    }

    @Override
    public boolean isExecuted() {
        // Opens the screen by class alone, so any query in the link is not passed on.
        navigator.navigateToActivity(OrderListActivity.class,context);
        return true;
    }
}
