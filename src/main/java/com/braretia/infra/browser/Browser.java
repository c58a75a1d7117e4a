/*
 * Abstraction for opening a URL in a browser from a given Context.
 */
package com.braretia.infra.browser;

import android.content.Context;

public interface Browser {
  void openBrowser(Context context, String url);
}
