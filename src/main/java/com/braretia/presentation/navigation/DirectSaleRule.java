/*
 * Opens the direct sale screen only when the path equals "/seller/sales" exactly; a trailing slash
 * or extra segment makes corresponds false, and resolve ignores both the URL and the intent.
 */
package com.braretia.presentation.navigation;

import android.app.Activity;
import android.content.Intent;

import java.net.URI;

class DirectSaleRule implements PathNavigationRule {

    private final URI url;

    DirectSaleRule(URI url) {
        this.url = url;
    }

    @Override
    public boolean corresponds() {
        return url.getPath().equals("/seller/sales");
    }

    @Override
    public void resolve(Navigator navigator, Activity currentActivity, Intent intent) {
        navigator.navigateToDirectSaleActivity(currentActivity);
    }
}
