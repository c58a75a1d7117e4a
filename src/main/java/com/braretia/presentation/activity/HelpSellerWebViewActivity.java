package com.braretia.presentation.activity;

import com.braretia.R;

/**
 * The seller help page, opened from the drawer with a url relative to the domain. The toolbar
 * shows the title and a back arrow.
 */
public class HelpSellerWebViewActivity extends WebViewActivity {

    @Override
    public String getUrl() {
        return talk7Domain.getUrlWithHttpsProtocol().concat(super.getUrl());
    }

    @Override
    protected void setUpToolbar() {
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.help));
        }
        enableBackIndicator();
    }
}
