/*
 * Bridge between the page in a Talk7BetaWebViewActivity and the app. optIn and video forward to
 * the activity's click handlers, and productSuggest closes the activity and opens the direct sale
 * screen with an origin label.
 */
package com.braretia.presentation.webview;

import android.webkit.JavascriptInterface;

import com.braretia.presentation.activity.Talk7BetaWebViewActivity;
import com.braretia.presentation.navigation.Navigator;

public class Talk7BetaJavascriptInterface {

    private final Talk7BetaWebViewActivity talk7BetaWebViewActivity;
    private final Navigator navigator;

    public Talk7BetaJavascriptInterface(Talk7BetaWebViewActivity talk7BetaWebViewActivity, Navigator navigator) {

        this.talk7BetaWebViewActivity = talk7BetaWebViewActivity;
        this.navigator = navigator;
    }

    @JavascriptInterface
    public void optIn() {
        talk7BetaWebViewActivity.onOptInClick();
    }

    @JavascriptInterface
    public void video(String url) {
        // Double quotes are stripped, so a quoted string from script reaches onVideoClick as a
        // bare URL.
        talk7BetaWebViewActivity.onVideoClick(url.replaceAll("\"", ""));

    }

    @JavascriptInterface
    public void productSuggest() {
        // The activity is finished first and then still passed to Navigator as context, along with
        // a string naming this web view as the origin.
        talk7BetaWebViewActivity.finish();
        navigator.navigateToDirectSaleActivityFromOrigin(talk7BetaWebViewActivity, "Talk7BetaWebView");
    }

    /**
     * Declares the optIn and video callbacks under the same names this bridge calls on the
     * activity.
     */
    public interface OnJavascriptClickListener {
        void onOptInClick();
        void onVideoClick(String videoUrl);
    }
}
