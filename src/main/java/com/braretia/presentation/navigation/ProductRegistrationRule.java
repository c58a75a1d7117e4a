/*
 * Matches exactly one path and opens product registration; the query string is ignored and the
 * incoming intent is not used.
 */
package com.braretia.presentation.navigation;

import android.app.Activity;
import android.content.Intent;

import java.net.URI;

class ProductRegistrationRule implements PathNavigationRule {

  private final URI url;

  ProductRegistrationRule(URI url) {
    this.url = url;
  }

  @Override
  public boolean corresponds() {
    // Exact, case-sensitive comparison, so a trailing slash fails.
    return url.getPath().equals("/store/products/new/pictures");
  }

  @Override
  public void resolve(Navigator navigator, Activity activity, Intent intent) {
    navigator.navigateToProductRegistration(activity);
  }
}
