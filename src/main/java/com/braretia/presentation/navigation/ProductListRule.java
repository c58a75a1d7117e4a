/*
 * Recognizes product-list and payment-acceptance URLs by matching the path plus query against one
 * regex, and opens the product list screen with the URL attached.
 */
package com.braretia.presentation.navigation;

import android.app.Activity;
import android.content.Intent;

import com.braretia.utils.UrlHelper;

import java.net.URI;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class ProductListRule implements PathNavigationRule {

  /**
   * Must match the whole path-plus-query string, e.g.
   * "/store/products.do?command=allMyProducts&isFromProductRegistration=true" or
   * "/seller/payment/config/native/accept?adjust=false"; any extra parameter makes it fail.
   */
  private final String PATTERN = "(/store/products((.do\\?command=allMyProducts)((&|\\?)isFromProductRegistration=true)?))|" +
      "(/seller/payment/config/native/accept\\?adjust=(false|true))";
  private final URI url;

  ProductListRule(URI url) {
    this.url = url;
  }

  @Override
  public boolean corresponds() {
    UrlHelper urlhelper = new UrlHelper();
    Pattern pattern = Pattern.compile(PATTERN);
    Matcher matcher = pattern.matcher(urlhelper.getPathWithQueryParameters(url));
    return matcher.matches();
  }

  @Override
  public void resolve(Navigator navigator, Activity activity, Intent intent) {
    // Attaches the complete URL, host and query included, as the "uri" extra of the caller's
    // intent before navigating with it.
    intent.putExtra("uri", url.toString());
    navigator.navigateToProductListActivityWithIntent(activity, intent);
  }
}
