/*
 * Package-private contract that every bridge extending WebViewJavascriptInterface fulfils through
 * its openBrowser.
 */
package com.braretia.presentation.webview;

interface WebViewDefaultInterface {
    void openBrowser(String url);
}
