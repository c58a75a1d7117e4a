/*
 * Relays search-box events to a listener through the app's LocalBroadcastManager. Unlike the other
 * relays here, every method is called on an instance. register must come first and sets the
 * receiver that unregister later removes. newQuery and searchViewCollapsed post to the class-wide
 * action, so any registered instance hears them, not only the one that sent them.
 */
package com.braretia.data.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.braretia.presentation.Talk7Application;

public class ProductSearchBroadcastReceiver {

    private static final String INTENT_FILTER = ProductSearchBroadcastReceiver.class.getSimpleName();

    private static final String EXTRA_QUERY = "extraQuery";
    private static final String EXTRA_COLLAPSED = "extraCollapsed";

    private BroadcastReceiver broadcastReceiver;

    /**
     * Call once per instance: a second call overwrites the field, and unregister can then remove
     * only the second receiver.
     */
    public void register(OnProductSearchListener onProductSearchListener) {
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The query extra is checked first, so an intent with both extras counts as a
                // query, and an intent with neither is ignored.
                if (intent.hasExtra(EXTRA_QUERY)) {
                    String query = intent.getStringExtra(EXTRA_QUERY);
                    onProductSearchListener.onQuerySend(query);
                } else if (intent.hasExtra(EXTRA_COLLAPSED)) {
                    onProductSearchListener.onSearchViewCollapsed();
                }
            }
        };

        LocalBroadcastManager localBroadcastManager = getLocalBroadcastManager();
        localBroadcastManager.registerReceiver(broadcastReceiver, new IntentFilter(INTENT_FILTER));
    }

    public void unregister() {
        LocalBroadcastManager localBroadcastManager = getLocalBroadcastManager();
        localBroadcastManager.unregisterReceiver(broadcastReceiver);
    }

    public void newQuery(String query) {
        Intent intent = new Intent(INTENT_FILTER);
        intent.putExtra(EXTRA_QUERY, query);
        getLocalBroadcastManager().sendBroadcast(intent);
    }

    private LocalBroadcastManager getLocalBroadcastManager() {
        return LocalBroadcastManager.getInstance(Talk7Application.getApplication());
    }

    public void searchViewCollapsed() {
        Intent intent = new Intent(INTENT_FILTER);
        // Only the presence of the key matters to the receiver; the true value is never read.
        intent.putExtra(EXTRA_COLLAPSED, true);
        getLocalBroadcastManager().sendBroadcast(intent);
    }

    public interface OnProductSearchListener {
        void onQuerySend(String query);

        void onSearchViewCollapsed();
    }
}
