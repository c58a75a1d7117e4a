/*
 * Base JavaScript bridge that holds a Context and Navigator shared with its subclasses. It opens
 * URLs through Navigator and shares URLs through ShareUtils along with the app's share string.
 * Each subclass must define openConversation.
 */
package com.braretia.presentation.webview;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.evnotra.commons.util.ShareUtils;
import com.braretia.R;
import com.braretia.presentation.navigation.Navigator;

public abstract class WebViewJavascriptInterface implements WebViewDefaultInterface {
    Context context;
    Navigator navigator;

    public WebViewJavascriptInterface(Context context, Navigator navigator) {
        this.context = context;
        this.navigator = navigator;
    }

    @JavascriptInterface
    @Override
    public void openBrowser(String url) {
        navigator.navigateToBrowser(context, url);
    }

    @JavascriptInterface
    public void shareUrl(String url) {
        // Literal double quotes are removed, so a quoted string from script becomes a bare URL
        // before sharing.
        url = url.replace("\"", "");
        ShareUtils.share(context, url, context.getString(R.string.share));
    }

    @JavascriptInterface
    public abstract void openConversation(String matchId);

}
