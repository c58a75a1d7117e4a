/*
 * Recognizes URLs whose path is a single ad-type entry under the store path. When asked to act, it
 * reopens the URL in the product-advertisement web view through the navigator, and it reports
 * false, unlike the other rules UrlProcessor runs.
 */
package com.braretia.presentation.webview.url;

import android.app.Activity;

import com.braretia.presentation.navigation.Navigator;
import com.braretia.presentation.productregistration.ProductAdvertisementWebViewActivity;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class ChooseAdvertisementEvaluation implements Evaluation {

    /**
     * Anchored to the whole path: one alphanumeric segment with an optional trailing slash, so
     * "/store/ad-types/A1/" matches and "/store/ad-types/A1/edit" does not; the query string is
     * outside getPath(), so it never affects the match.
     */
    private static final Pattern PATTERN = Pattern.compile("^/store/ad-types/[0-9a-zA-Z]+/?$");

    private final String url;
    private final Activity activity;
    private final Navigator navigator;

    public ChooseAdvertisementEvaluation(final String url, Activity activity, Navigator navigator) {
        this.url = url;
        this.activity = activity;
        this.navigator = navigator;
    }

    @Override
    public boolean evaluate() {
        try {
            URL url = new URL(this.url);
            String path = url.getPath();
            Matcher matcher = PATTERN.matcher(path);
            return matcher.matches();
        } catch (MalformedURLException e) {
            // An unparseable URL counts as no match, so UrlProcessor moves on to the next rule.
            return false;
        }
    }

    @Override
    public boolean isExecuted() {
        navigator.navigateToWebView(activity, ProductAdvertisementWebViewActivity.class, this.url, "");
        // Because this returns false, UrlProcessor.isProcessed reports false for this URL even
        // though navigation has started.
        return false;
    }

}
