/*
 * Browser implementation that passes the Context and URL straight to Navigator.navigateToBrowser,
 * adding no checks or URL handling of its own.
 */
package com.braretia.infra.browser;

import android.content.Context;

import com.braretia.presentation.navigation.Navigator;

import javax.inject.Inject;

public class DefaultBrowser implements Browser {

  private final Navigator navigator;

  @Inject
  public DefaultBrowser(Navigator navigator) {
    this.navigator = navigator;
  }

  @Override
  public void openBrowser(Context context, String url) {
    navigator.navigateToBrowser(context, url);
  }
}
