/*
 * Web view screen whose toolbar title comes from the launching intent's title extra and whose page
 * reloads every time it resumes.
 */
package com.braretia.presentation.activity;

import android.view.View;

import com.braretia.R;
import com.braretia.presentation.navigation.Navigator;

import javax.inject.Inject;

public class InstallmentWebViewActivity extends WebViewActivity {

    public static final String EXTRA_TITLE = "title";
    @Inject Navigator navigator;

    @Override
    protected void setUpToolbar() {
        setSupportActionBar(toolbar);
        // getStringExtra returns null when the extra is missing, and that null is passed on as the
        // title.
        updateToolbar(getIntent().getStringExtra(EXTRA_TITLE));
        enableCustomBackIndicator();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so coming back from
        // another screen shows freshly loaded content.
        reload();
    }

    private void enableCustomBackIndicator() {
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        // The toolbar arrow goes through onBackPressed, so it behaves like the system back action.
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    private void updateToolbar(String title) {
        if(getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }
}
