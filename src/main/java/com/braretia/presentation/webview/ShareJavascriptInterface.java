/*
 * Lets page script share a URL through FeedbackView.
 */
package com.braretia.presentation.webview;

import android.webkit.JavascriptInterface;

import com.braretia.presentation.activity.FeedbackView;

public class ShareJavascriptInterface {

    private final FeedbackView feedbackView;

    public ShareJavascriptInterface(FeedbackView feedbackView) {
        this.feedbackView = feedbackView;
    }

    @JavascriptInterface
    public void shareUrl(String url) {
        // Every double quote is removed first, so a value that arrives wrapped in quotes reaches
        // FeedbackView bare.
        url = url.replaceAll("\"", "");
        feedbackView.shareUrl(url);
    }
}
