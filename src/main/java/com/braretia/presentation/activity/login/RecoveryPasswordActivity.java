/*
 * Runs password recovery in a WebViewActivity. The activity closes with a confirmation toast once
 * the web view reaches the URL of the injected Talk7Domain.
 */
package com.braretia.presentation.activity.login;

import android.os.Bundle;
import android.widget.Toast;

import com.braretia.R;
import com.braretia.infra.Talk7Domain;
import com.braretia.presentation.Talk7Application;
import com.braretia.presentation.activity.WebViewActivity;

import javax.inject.Inject;

public class RecoveryPasswordActivity extends WebViewActivity {

    @Inject Talk7Domain talk7Domain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Talk7Application.getApplication().getComponent().inject(this);
    }

    @Override
    public boolean isUrlProcessorProcessed(String url) {
        // Only an exact string match counts; returning true marks the URL as handled here, and
        // false leaves it unhandled.
        if (talk7Domain.getUrl().equals(url)) {
            finish();
            Toast.makeText(this, R.string.toast_password_recovery, Toast.LENGTH_LONG).show();
            return true;
        } else {
            return false;
        }
    }

}
