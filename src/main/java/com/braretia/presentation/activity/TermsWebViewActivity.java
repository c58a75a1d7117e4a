package com.braretia.presentation.activity;

import com.braretia.R;

/**
 * The terms of use page, opened from the drawer. The toolbar shows the title and a back arrow.
 */
public class TermsWebViewActivity extends WebViewActivity {

    @Override
    protected void setUpToolbar() {
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.terms));
        }
        enableBackIndicator();
    }
}
