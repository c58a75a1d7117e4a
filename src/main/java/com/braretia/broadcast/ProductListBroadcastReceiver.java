/*
 * Signals product lists to refresh. Each instance registers a receiver with the app's
 * LocalBroadcastManager in its constructor. The static doRefresh posts an intent with no extras,
 * which makes onRefresh run on every registered delegate. Callers pair construction with
 * unregister.
 */
package com.braretia.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.braretia.presentation.Talk7Application;

public class ProductListBroadcastReceiver {

    private static final String INTENT_FILTER = ProductListBroadcastReceiver.class.getName();

    private BroadcastReceiver broadcastReceiver;

    public ProductListBroadcastReceiver(final OnProductListBroadcastListener delegate) {
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The intent carries no data, so the receiver ignores its contents and only
                // forwards the signal.
                delegate.onRefresh();
            }
        };

        getLocalBroadcastManager().registerReceiver(broadcastReceiver, new IntentFilter(INTENT_FILTER));
    }

    public void unregister() {
        getLocalBroadcastManager().unregisterReceiver(broadcastReceiver);
    }

    public static void doRefresh() {
        getLocalBroadcastManager().sendBroadcast(new Intent(INTENT_FILTER));
    }

    private static LocalBroadcastManager getLocalBroadcastManager() {
        return LocalBroadcastManager.getInstance(Talk7Application.getApplication());
    }
}
