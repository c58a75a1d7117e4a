/*
 * Path rule that claims URLs whose path is an order or cart page and opens the whole URL in the
 * order-detail web view.
 */
package com.braretia.presentation.navigation;

import android.app.Activity;
import android.content.Intent;

import java.net.URI;
import java.util.regex.Pattern;

class OrderDetailsRule implements PathNavigationRule {
    private final String PATTERN = "\\/t7\\/([a-fA-F0-9]{5,})\\/(order|cart)$";
    private final URI url;

    OrderDetailsRule(URI url) {
        this.url = url;
    }

    public boolean corresponds() {
        // matches() needs the whole path to fit: "/t7/abc12/order" passes, while four hex digits
        // or a trailing slash fail; the query is not part of getPath().
        return Pattern.compile("\\/t7\\/([a-fA-F0-9]{5,})\\/(order|cart)$").matcher(this.url.getPath()).matches();
    }

    public void resolve(Navigator navigator, Activity from, Intent intent) {
        navigator.navigateToOrderDetailWebViewActivity(from, this.url.toString());
    }
}
