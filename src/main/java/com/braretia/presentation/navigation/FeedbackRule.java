/*
 * Opens the feedback web view, passing the full URL string, for paths whose last segment is
 * "avaliacoes".
 */
package com.braretia.presentation.navigation;

import android.app.Activity;
import android.content.Intent;

import java.net.URI;
import java.util.regex.Pattern;

class FeedbackRule implements PathNavigationRule {

    private final URI url;
    /**
     * ".+" may span slashes, so "/shop/avaliacoes" and "/a/b/avaliacoes" match, but "/avaliacoes"
     * fails because at least one character must sit between the two slashes.
     */
    private final String PATTERN = "\\/.+\\/avaliacoes$";

    FeedbackRule(URI url) {
        this.url = url;
    }

    @Override
    public boolean corresponds() {
        return Pattern.compile(PATTERN).matcher(url.getPath()).matches();
    }

    @Override
    public void resolve(Navigator navigator, Activity currentActivity, Intent intent) {
        navigator.navigateToFeedbackWebViewController(currentActivity, url.toString());
    }
}
