/*
 * Web view screen for message moderation: it loads the URL from the superclass, or else the
 * launching intent's data string, and shows it under a close-style toolbar. It exposes a
 * ModerationJavascriptInterface to the page and passes each URL to LoginEvaluation to decide
 * whether the activity handles it itself.
 */
package com.braretia.presentation.activity.moderation;

import android.text.TextUtils;
import android.view.Menu;

import butterknife.BindView;

import com.evnotra.commons.presentation.view.ParentActivityOnClickListener;
import com.evnotra.commons.ui.widget.TitledToolbar;
import com.braretia.R;
import com.braretia.presentation.activity.WebViewActivity;
import com.braretia.presentation.webview.ModerationJavascriptInterface;
import com.braretia.presentation.webview.url.LoginEvaluation;

import java.util.HashMap;
import java.util.Map;

public class ModerationActivity extends WebViewActivity {

    @BindView(R.id.toolbar)
    TitledToolbar titleToolbar;

    @Override
    public void initializeContentView() {
        // Reuses the conversation detail layout, which must contain R.id.toolbar for titleToolbar
        // to bind, before the custom web view is set up.
        setContentView(R.layout.activity_conversation_detail);
        setUpCustomWebView();
    }

    @Override
    protected void setUpToolbar() {
        titleToolbar.setTitle(getString(R.string.message_moderation));
        setSupportActionBar(toolbar);
        titleToolbar.setNavigationIcon(R.drawable.ic_close_white);
        titleToolbar.setNavigationOnClickListener(new ParentActivityOnClickListener(this));
        titleToolbar.hideHeaderContent();
    }

    @Override
    public String getUrl() {
        // An empty or null URL from the superclass means the screen was opened by a deep link, so
        // the intent data is used instead.
        if(TextUtils.isEmpty(super.getUrl())) {
            return getDeeplinkUrl();
        }
        return super.getUrl();
    }

    @Override
    public Map<String, Object> getJavascriptInterface(){
        Map<String, Object> javascriptInterfaces = new HashMap<>();
        // Page scripts reach this object under the global name "Android".
        javascriptInterfaces.put("Android", new ModerationJavascriptInterface(this, navigator));
        return javascriptInterfaces;
    }

    @Override
    public boolean isUrlProcessorProcessed(String url) {
        // The URL is handled natively only when the evaluation both matches it and reports
        // execution; otherwise the web view loads it as usual.
        LoginEvaluation webViewEvaluation = new LoginEvaluation(url, this);
        if(webViewEvaluation.evaluate()) {
            return webViewEvaluation.isExecuted();
        }
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the action bar shows no menu items.
        return true;
    }

    private String getDeeplinkUrl() {
        return getIntent().getDataString();
    }


}
