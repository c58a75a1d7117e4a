/*
 * Sends URLs that carry the plpPayment command to a web view titled from the pay_plp string
 * resource.
 */
package com.braretia.presentation.webview.url;

import android.app.Activity;

import com.braretia.R;
import com.braretia.presentation.navigation.Navigator;

final class PlpEvaluation implements Evaluation {
    private final String url;
    private final Activity activity;
    private final Navigator navigator;

    public PlpEvaluation(String url, Activity activity,  Navigator navigator) {
        this.url = url;
        this.activity = activity;
        this.navigator = navigator;
    }

    @Override
    public boolean evaluate() {
        // This is a substring check on the raw URL, so the command can sit at any query position,
        // and a longer value that starts with plpPayment also matches.
        return url.contains("command=plpPayment");
    }

    @Override
    public boolean isExecuted() {
        // The title is resolved from resources at call time, and true is passed as the final flag.
        navigator.navigateToWebViewSetTitleAndCloseButton(activity, url, activity.getString(R.string.pay_plp), true);
        return true;
    }
}
