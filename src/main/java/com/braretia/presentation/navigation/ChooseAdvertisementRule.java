/*
 * Recognises store ad-type paths and opens the full URL string in the product advertisement web
 * view screen, with an empty string as the last argument.
 */
package com.braretia.presentation.navigation;

import android.app.Activity;
import android.content.Intent;

import com.braretia.presentation.productregistration.ProductAdvertisementWebViewActivity;

import java.net.URI;
import java.util.regex.Pattern;

class ChooseAdvertisementRule implements PathNavigationRule {

    private final URI url;

    /**
     * Anchored to one alphanumeric segment with an optional trailing slash:
     * "/store/ad-types/abc1/" matches, while "/store/ad-types/abc/x" and "/store/ad-types/a-b" do
     * not; it is compiled once and shared by all instances.
     */
    private static final Pattern PATTERN = Pattern.compile("^/store/ad-types/[0-9a-zA-Z]+/?$");

    ChooseAdvertisementRule(URI url) {
        this.url = url;
    }

    @Override
    public boolean corresponds() {
        return PATTERN.matcher(url.getPath()).matches();
    }

    @Override
    public void resolve(Navigator navigator, Activity currentActivity, Intent intent) {
        navigator.navigateToWebView(currentActivity, ProductAdvertisementWebViewActivity.class, url.toString(), "");
    }
}
