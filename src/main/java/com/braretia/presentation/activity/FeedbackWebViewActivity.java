/*
 * Web view screen that loads a feedback page, gives the page's JavaScript a share bridge, and
 * shares the links the page hands back. Injection runs in initializeContentView before the
 * superclass content setup, so navigator and shareJavascriptInterface are already set when that
 * setup runs. The page URL comes from the superclass or, if that is empty, from the launching
 * intent's data. storeUrl and shareUrl survive recreation through the saved-state bundle. A
 * shareUrl call opens a share dialog, and onAppSelected sends text built from that URL to the
 * chosen app.
 */
package com.braretia.presentation.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.evnotra.commons.ui.widget.share.App;
import com.evnotra.commons.ui.widget.share.CustomShareDialogFragment;
import com.evnotra.commons.util.MyLog;
import com.braretia.R;
import com.braretia.internal.di.components.DaggerFeedbackComponent;
import com.braretia.internal.di.components.FeedbackComponent;
import com.braretia.internal.di.modules.FeedbackModule;
import com.braretia.presentation.navigation.Navigator;
import com.braretia.presentation.webview.ShareJavascriptInterface;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class FeedbackWebViewActivity extends WebViewActivity implements FeedbackView {

    /**
     * Bundle keys under which storeUrl and shareUrl are saved and restored.
     */
    private static final String SAVED_INSTANCE_STORE_URL = "storeUrl";
    private static final String SAVED_INSTANCE_SHARE_URL = "shareUrl";

    private FeedbackComponent feedbackComponent;
    @Inject Navigator navigator;
    @Inject ShareJavascriptInterface shareJavascriptInterface;
    /**
     * Overwritten by every getUrl call with the superclass URL, even when that URL is empty.
     */
    private String storeUrl;
    /**
     * Set by shareUrl and read by onAppSelected. It stays null until a share starts, unless a
     * saved state restores it.
     */
    private String shareUrl;

    @Override
    public void initializeContentView() {
        // Must come before the super call so the injected fields exist during the superclass
        // content setup.
        initializeInjector();
        super.initializeContentView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The bundle is null on first creation. Each key is checked on its own, so a missing key
        // leaves that field unchanged.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(SAVED_INSTANCE_SHARE_URL)) {
                shareUrl = savedInstanceState.getString(SAVED_INSTANCE_SHARE_URL);
            }
            if (savedInstanceState.containsKey(SAVED_INSTANCE_STORE_URL)) {
                storeUrl = savedInstanceState.getString(SAVED_INSTANCE_STORE_URL);
            }
        }
    }

    @Override
    public boolean isUrlProcessorProcessed(String url) {
        // Returns false for every URL.
        return false;
    }

    private void initializeInjector() {

        // The component is built from the application component and a FeedbackModule tied to this
        // activity, then injected into this activity straight away.
        this.feedbackComponent = DaggerFeedbackComponent.builder()
            .talk7Component(getApplicationComponent())
            .feedbackModule(new FeedbackModule(this))
            .build();

        this.feedbackComponent.inject(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the component, which holds this activity through FeedbackModule, once the activity
        // is destroyed.
        this.feedbackComponent = null;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // A null value is stored as null. On restore containsKey is then true and getString gives
        // null back.
        outState.putString(SAVED_INSTANCE_STORE_URL, storeUrl);
        outState.putString(SAVED_INSTANCE_SHARE_URL, shareUrl);
    }

    @Override
    protected void setUpToolbar() {
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.feedbacks));
        }
        enableBackIndicator();
    }

    @Override
    protected void enableBackIndicator() {
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no activity sits below this one in its task, the message list is opened
                // before finishing, so the back action has a screen to land on.
                if(isTaskRoot()){
                    FeedbackWebViewActivity.this.navigator.navigateToMessageList(FeedbackWebViewActivity.this);
                }
                finish();
            }
        });
    }

    @Override
    public String getUrl() {
        // Records the superclass URL as a side effect before the empty check.
        storeUrl = super.getUrl();
        if (TextUtils.isEmpty(storeUrl)) {
            // getDataString returns null when the intent carries no data URI, so getUrl can return
            // null.
            return getDeeplinkUrl();
        }
        return storeUrl;
    }

    private String getDeeplinkUrl() {
        return getIntent().getDataString();
    }

    @Override
    public Map<String, Object> getJavascriptInterface() {
        Map<String, Object> map = new HashMap<>();
        // Registers the injected bridge under the name Android. A new map is built on each call.
        map.put("Android", shareJavascriptInterface);
        return map;
    }

    @Override
    public void shareUrl(String shareUrl) {
        // Stored before the dialog opens because onAppSelected reads it later, and
        // onSaveInstanceState keeps it if the activity is recreated while the dialog is showing.
        this.shareUrl = shareUrl;
        new CustomShareDialogFragment.Builder().withTitle(getString(R.string.share_feedback))
            .build()
            .show(getSupportFragmentManager(), CustomShareDialogFragment.class.getCanonicalName());
    }

    @Override
    public void onAppSelected(App app) {
        final String appName = app.getAppPackage();

        // The arguments are the new_feedback string, shareUrl and the package name, in that order.
        // The format resource decides where each one appears.
        String shareText =
            String.format(getString(R.string.share_origin_format), getString(R.string.new_feedback), shareUrl,
                appName);
        // Tracking runs only if startActivity returns normally. A ClassNotFoundException from
        // app.share is logged, and nothing is tracked.
        try {
            startActivity(app.share(shareText, this));
            trackerManager.trackShareFeedbackFromStore(appName, new Date());
        } catch (ClassNotFoundException e) {
            MyLog.error(e);
        }
    }
}
