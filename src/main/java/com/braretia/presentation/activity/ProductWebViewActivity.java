package com.braretia.presentation.activity;

/**
 * A product's page. Navigator passes the url, the title and the close button, which
 * WebViewActivity shows as they come.
 */
public class ProductWebViewActivity extends WebViewActivity {
}
