/*
 * JavaScript bridge for a screen where both openConversation variants end the Activity with
 * RESULT_OK and ignore any match id, so a caller that started it for a result sees success.
 */
package com.braretia.presentation.webview;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.braretia.presentation.navigation.Navigator;

public class ShippingJavascriptInterface extends WebViewJavascriptInterface {
    private Activity activity;

    public ShippingJavascriptInterface(Activity context, Navigator navigator) {
        super(context, navigator);
        activity = context;
    }

    @Override
    @JavascriptInterface
    public void openConversation(String matchId) {
        // The result is set before finish so that it is delivered to the launching Activity.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @JavascriptInterface
    public void openConversation() {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
