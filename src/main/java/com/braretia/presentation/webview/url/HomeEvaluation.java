/*
 * Detects the site's root URL, with or without a trailing slash, and reacts by closing the current
 * activity and showing a long toast. Its domain dependency is injected from the application
 * component during construction.
 */
package com.braretia.presentation.webview.url;

import android.app.Activity;
import android.widget.Toast;

import com.braretia.R;
import com.braretia.infra.Talk7Domain;
import com.braretia.presentation.Talk7Application;

import javax.inject.Inject;

public final class HomeEvaluation implements Evaluation {

    @Inject Talk7Domain talk7Domain;

    private final String url;
    private final Activity activity;

    public HomeEvaluation(String url, Activity activity) {
        this.url = url;
        this.activity = activity;
        // Injection must finish inside the constructor because evaluate reads talk7Domain right
        // away; without it the field stays null.
        Talk7Application.getApplication().getComponent().inject(this);
    }

    @Override
    public boolean evaluate() {
        String domain = talk7Domain.getUrlWithHttpsProtocol();
        return url.equals(String.format("%s/", domain)) || url.equals(domain);
    }

    @Override
    public boolean isExecuted() {
        this.activity.finish();
        // The activity can still serve as the Toast context after finish(), since finish() only
        // schedules its teardown.
        Toast.makeText(this.activity, this.activity.getString(R.string.toast_password_recovery), Toast.LENGTH_LONG).show();
        return true;
    }
}
