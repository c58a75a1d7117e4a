/*
 * Sends any URL whose host lies outside the marketplace domain to the browser.
 */
package com.braretia.presentation.navigation;

import android.app.Activity;
import android.content.Intent;

import java.net.URI;

class ExternalLinkRule implements PathNavigationRule {

    private final URI url;

    ExternalLinkRule(URI url) {
        this.url = url;
    }

    @Override
    public boolean corresponds() {
        // A substring test, so any host containing "marketplace.example", subdomains included,
        // counts as internal; URI.getHost returns null for host-less URIs such as relative ones,
        // and contains then throws.
        return !url.getHost().contains("marketplace.example");
    }

    @Override
    public void resolve(Navigator navigator, Activity currentActivity, Intent intent) {
        navigator.navigateToBrowser(currentActivity, url.toString());
    }
}
