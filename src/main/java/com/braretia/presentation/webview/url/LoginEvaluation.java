/*
 * Sends any URL containing the login path to the native login screen instead of loading it.
 */
package com.braretia.presentation.webview.url;

import android.app.Activity;

import com.braretia.presentation.activity.LoginActivity;
import com.braretia.presentation.activity.WebViewActivity;

public class LoginEvaluation implements Evaluation {
    private final String url;
    private final Activity activity;

    public LoginEvaluation(String url, Activity activity) {
        this.url = url;
        this.activity = activity;
    }

    @Override
    public boolean evaluate() {
        // This is a plain substring test, so the path may appear anywhere, including inside a
        // query parameter.
        return url.contains("/login.do");
    }

    @Override
    public boolean isExecuted() {
        // The result comes back to this activity's onActivityResult tagged with
        // REQUEST_CODE_LOGIN, which lets the activity tell the login result apart.
        activity.startActivityForResult(LoginActivity.getCallingIntent(activity), WebViewActivity.REQUEST_CODE_LOGIN);
        return true;
    }
}
