/*
 * Accepts every URL and opens it in the generic web view, passing only its path.
 */
package com.braretia.presentation.navigation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.net.URI;

public class WebViewRule implements PathNavigationRule {

  URI url;

  public WebViewRule(URI url) {
    this.url = url;
  }

  @Override
  public void resolve(Navigator navigator, Activity activity, Intent intent) {
    navigator.navigateToWebView(activity, url.getPath(), new Bundle());
  }

  @Override
  public boolean corresponds() {
    // Unconditional, so this rule accepts any URL, including those other rules also accept.
    return true;
  }
}
