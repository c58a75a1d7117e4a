/*
 * Catches URLs whose host lies outside the app's own domain and hands them to any app that handles
 * an ACTION_VIEW intent.
 */
package com.braretia.presentation.webview.url;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.net.MalformedURLException;
import java.net.URL;

public class ExternalLinkEvaluation implements Evaluation {
    private final String url;
    private final Activity activity;

    public ExternalLinkEvaluation(String url, Activity activity) {
        this.url = url;
        this.activity = activity;
    }

    @Override
    public boolean evaluate() {
        try {
            URL mUrl = new URL(url);
            String host = mUrl.getHost();
            // This is a substring test on the host, so any host containing the domain text,
            // including subdomains, stays inside the app.
            return !host.contains("marketplace.example");
        } catch (MalformedURLException e) {
            return false;
        }
    }

    @Override
    public boolean isExecuted() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starting the intent throws ActivityNotFoundException if no installed app can view the
        // URI.
        activity.startActivity(intent);
        return true;
    }
}
