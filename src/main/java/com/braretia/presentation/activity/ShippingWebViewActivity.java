/*
 * Web view screen for calculating shipping. It sets up the toolbar with its own title and back
 * indicator, and exposes a ShippingJavascriptInterface to the page under the name "Android".
 * isUrlProcessorProcessed returns false for every URL.
 */
package com.braretia.presentation.activity;

import com.braretia.R;
import com.braretia.presentation.webview.ShippingJavascriptInterface;

import java.util.HashMap;
import java.util.Map;

public class ShippingWebViewActivity extends WebViewActivity {
    protected static final String ANDROID = "Android";
    public static final int REQUEST_CODE_RELOAD_DATA = 292;

    @Override
    protected void setUpToolbar() {
        // The toolbar becomes the support action bar before its title is set and the back
        // indicator is enabled.
        setSupportActionBar(toolbar);
        toolbar.setTitle(getString(R.string.calculate_shipping));
        enableBackIndicator();
    }

    @Override
    public Map<String, Object> getJavascriptInterface() {
        Map<String, Object> javascriptInterface = new HashMap<>();
        // The interface receives this activity and the inherited navigator, so injection must run
        // before this map is built.
        javascriptInterface.put(ANDROID, new ShippingJavascriptInterface(this, navigator));
        return javascriptInterface;
    }

    /**
     * Returns false whatever the URL is.
     */
    @Override public boolean isUrlProcessorProcessed(String url) {
        return false;
    }
}
