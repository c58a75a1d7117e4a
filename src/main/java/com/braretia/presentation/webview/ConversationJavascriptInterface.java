/*
 * Standalone JavaScript bridge that closes its Activity when the page calls openConversation, with
 * or without a match id. The id is ignored, and no browser or share methods are exposed.
 */
package com.braretia.presentation.webview;

import android.app.Activity;
import android.webkit.JavascriptInterface;

public class ConversationJavascriptInterface {
    private final Activity activity;

    public ConversationJavascriptInterface(Activity activity) {

        this.activity = activity;
    }

    @JavascriptInterface
    public void openConversation() {
        activity.finish();
    }

    @JavascriptInterface
    public void openConversation(String matchId) {
        activity.finish();
    }
}
