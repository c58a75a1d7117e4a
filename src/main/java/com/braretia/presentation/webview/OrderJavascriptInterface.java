/*
 * JavaScript bridge that opens the conversation for the given match id from the stored context
 * without closing anything, passing null as the third argument. openBrowser and shareUrl are
 * inherited.
 */
package com.braretia.presentation.webview;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.braretia.presentation.navigation.Navigator;

public final class OrderJavascriptInterface extends WebViewJavascriptInterface {

    Context context;

    public OrderJavascriptInterface(Context context, Navigator navigator) {
        super(context, navigator);
        this.context = context;
    }

    @JavascriptInterface
    @Override
    public void openConversation(String matchId) {
        Navigator.navigateToConversationWithMatchID(matchId, context, null);
    }
}
