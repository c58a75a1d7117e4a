/*
 * Matches product detail paths and chooses how to open them by which activity is asking. From
 * registration it resets the stack and confirms with a toast, from three other screens it opens a
 * web view, and from any other activity it does nothing.
 */
package com.braretia.presentation.navigation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.braretia.R;
import com.braretia.presentation.activity.CollectionActivityDetailActivity;
import com.braretia.presentation.activity.WebViewActivity;
import com.braretia.presentation.activity.message.MessageListActivity;
import com.braretia.presentation.productregistration.ProductRegistrationActivity;

import java.net.URI;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class ProductRule implements PathNavigationRule {

  /**
   * Matches a slug of letters, digits or hyphens, then "/dp/" and at least five hex digits:
   * "/blue-shirt/dp/a1b2c" matches, while "/blue-shirt/dp/a1b2" does not.
   */
  private final String PATTERN = "\\/[a-zA-Z0-9\\-]+\\/dp\\/([a-fA-F0-9]{5,})$";
  private final URI url;

  ProductRule(URI url) {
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
    if (activity instanceof ProductRegistrationActivity) {
      navigator.cleanNavigationStackAndNavigateToProductWebView(activity,  url.toString(), "");
      Toast.makeText(activity, R.string.product_registration_completed, Toast.LENGTH_LONG).show();
    } else if (activity instanceof CollectionActivityDetailActivity
        || activity instanceof MessageListActivity
        || activity instanceof WebViewActivity) {
      // Passes only the path, so the host and query are dropped.
      navigator.navigateToWebView(activity, url.getPath(), new Bundle());
    }
  }
}
