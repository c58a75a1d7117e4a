/*
 * Matches a single exact home URL and sends it to the external browser rather than to an in-app
 * screen.
 */
package com.braretia.presentation.navigation;

import android.app.Activity;
import android.content.Intent;

import java.net.URI;

class Elo7HomeRule implements PathNavigationRule {

    private final URI url;

    Elo7HomeRule(URI url) {
        this.url = url;
    }

    @Override
    public boolean corresponds() {
        return this.url.toString().equals("https://www.marketplace.example/");
    }

    @Override
    public void resolve(Navigator navigator, Activity currentActivity, Intent intent) {
        navigator.navigateToBrowser(currentActivity, url.toString());
    }
}
