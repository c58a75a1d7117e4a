/*
 * Entry activity with no UI: it hands its launching intent to AppIndexingManager and finishes at
 * once.
 */
package com.braretia.presentation.activity;

import android.app.Activity;
import android.os.Bundle;

import com.braretia.infra.intent.deeplink.AppIndexingManager;

public class IndexingActivity extends Activity {

    @Override
    protected final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The manager is not kept, so whatever it does must begin inside its constructor.
        new AppIndexingManager(getIntent(), this);
        finish();
    }
}
