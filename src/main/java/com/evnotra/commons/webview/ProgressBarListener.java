/*
 * Shows the given progress bar while the web view starts loading a page, and removes it from the
 * layout when the page finishes.
 */
package com.evnotra.commons.webview;

import android.view.View;
import android.widget.ProgressBar;

/**
 * Shows the progress bar while a page loads.
 */
public class ProgressBarListener implements CustomWebView.PageChangeListener {

    private final ProgressBar progressBar;

    public ProgressBarListener(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void onStart(String url) {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFinish(String url) {
        progressBar.setVisibility(View.GONE);
    }
}
