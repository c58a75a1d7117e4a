/*
 * Returns to the splash screen for any path containing "home/app".
 */
package com.braretia.presentation.navigation;

import android.app.Activity;
import android.content.Intent;

import java.net.URI;

class HomeRule implements PathNavigationRule {

    private final URI url;

    HomeRule(URI url) {
        this.url = url;
    }

    @Override
    public boolean corresponds() {
        // A plain substring check with no leading slash, so "/home/app", "/myhome/app" and
        // "/home/apps/x" all match.
        return this.url.getPath().contains("home/app");
    }

    @Override
    public void resolve(Navigator navigator, Activity currentActivity, Intent intent) {
        navigator.navigateToSplashActivity(currentActivity);
    }
}
