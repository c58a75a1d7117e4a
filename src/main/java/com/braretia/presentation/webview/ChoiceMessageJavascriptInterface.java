/*
 * JavaScript bridge whose conversation calls just close the hosting Activity: both
 * openConversation variants call finish and ignore any match id. openBrowser and shareUrl come
 * from WebViewJavascriptInterface.
 */
package com.braretia.presentation.webview;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.braretia.presentation.navigation.Navigator;

public class ChoiceMessageJavascriptInterface extends WebViewJavascriptInterface {

    private Activity activity;


    public ChoiceMessageJavascriptInterface(Activity context, Navigator navigator) {
        super(context, navigator);
        activity = context;
    }

    @JavascriptInterface
    @Override
    public void openConversation(String matchId) {
        activity.finish();
    }

    @JavascriptInterface
    public void openConversation() {
        activity.finish();
    }
}
