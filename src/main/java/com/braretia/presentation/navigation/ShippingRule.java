/*
 * Matches shipping-type paths and opens the shipping web view with the full URL, query included.
 */
package com.braretia.presentation.navigation;

import android.app.Activity;
import android.content.Intent;

import java.net.URI;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class ShippingRule implements PathNavigationRule {

  /**
   * Whole-path match, e.g. "/t7/0a1b2c/shipping/types"; fewer than five hex digits or a trailing
   * slash fails.
   */
  private final String PATTERN = "\\/t7\\/([a-fA-F0-9]{5,})\\/shipping\\/types$";
  private final URI url;

  ShippingRule(URI url) {
    this.url = url;
  }

  @Override
  public boolean corresponds() {
    Pattern pattern = Pattern.compile(PATTERN);
    Matcher matcher = pattern.matcher(url.getPath());
    return matcher.matches();
  }

  @Override
  public void resolve(Navigator navigator, Activity activity, Intent intent) {
    navigator.navigateToShippingWebViewActivity(activity, url.toString());
  }
}
