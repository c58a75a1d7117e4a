/*
 * Passes a URL from any sender to whoever should open it in a web view, through the app-wide
 * LocalBroadcastManager. register builds an instance whose constructor registers its receiver at
 * once, so the returned object must later be unregistered. sendOpenWebViewMessage posts the URL
 * under the same action, and the openWebView method of each registered delegate receives it.
 */
package com.braretia.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.braretia.presentation.Talk7Application;

public class OpenWebViewBroadcastReceiver {

    private static final String INTENT_FILTER = OpenWebViewBroadcastReceiver.class.getSimpleName();
    private static final String URL = "EXTRA_URL";
    private final BroadcastReceiver broadcastReceiver;

    public static OpenWebViewBroadcastReceiver register(final OpenWebViewDelegate delegate) {
        return new OpenWebViewBroadcastReceiver(delegate);
    }

    public static void sendOpenWebViewMessage(String url) {
        Context context = Talk7Application.getApplication();
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);

        Intent intent = new Intent(INTENT_FILTER);
        intent.putExtra(URL, url);

        localBroadcastManager.sendBroadcast(intent);
    }

    /**
     * Private so that instances come only from register, which keeps creation and registration a
     * single step.
     */
    private OpenWebViewBroadcastReceiver(final OpenWebViewDelegate delegate) {
        this.broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // getStringExtra yields null when the intent has no "EXTRA_URL" entry, and the
                // delegate then receives null.
                String url = intent.getStringExtra(URL);
                delegate.openWebView(url);
            }
        };

        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(Talk7Application.getApplication());
        localBroadcastManager.registerReceiver(broadcastReceiver, new IntentFilter(INTENT_FILTER));
    }

    /**
     * Removes only this instance's receiver; other registered instances keep receiving URLs.
     */
    public void unregister() {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(Talk7Application.getApplication());
        localBroadcastManager.unregisterReceiver(broadcastReceiver);
    }

    public interface OpenWebViewDelegate {
        void openWebView(String url);
    }


}
