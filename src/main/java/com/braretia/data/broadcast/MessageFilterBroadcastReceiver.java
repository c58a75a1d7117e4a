/*
 * Sends the chosen MessageFilter from one screen to listeners elsewhere in the app through the
 * LocalBroadcastManager. register is the only way to build an instance. It creates the receiver
 * through setupBroadcastReceiver and registers it under the simple class name, and the returned
 * object must be unregistered when the listener goes away. onMessageFilterSelected posts the
 * filter under the "status" extra, and every registered listener's onMessageFilter receives it.
 */
package com.braretia.data.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.braretia.presentation.Talk7Application;
import com.braretia.presentation.model.filter.MessageFilter;

public class MessageFilterBroadcastReceiver {

    private static final String INTENT_FILTER = MessageFilterBroadcastReceiver.class.getSimpleName();
    private static final String EXTRA_READING_STATUS = "status";

    private BroadcastReceiver broadcastReceiver;

    private MessageFilterBroadcastReceiver() {
    }

    public static MessageFilterBroadcastReceiver register(OnMessageFilterBroadcastReceived listBroadcastReceived) {
        MessageFilterBroadcastReceiver broadcastManager = new MessageFilterBroadcastReceiver();

        broadcastManager.setupBroadcastReceiver(listBroadcastReceived);
        LocalBroadcastManager localBroadcastManager = getLocalBroadcastManager();
        localBroadcastManager.registerReceiver(broadcastManager.broadcastReceiver, new IntentFilter(INTENT_FILTER));

        return broadcastManager;
    }

    /**
     * Call this only once, from register. It replaces the broadcastReceiver field, and unregister
     * removes only the receiver that field holds last.
     */
    public void setupBroadcastReceiver(final OnMessageFilterBroadcastReceived listBroadcastReceived) {
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A broadcast without the "status" extra yields null, which is passed on to the
                // listener as is.
                MessageFilter readingStatus = (MessageFilter) intent.getSerializableExtra(EXTRA_READING_STATUS);
                listBroadcastReceived.onMessageFilter(readingStatus);
            }
        };
    }

    public void unregister() {
        LocalBroadcastManager localBroadcastManager = getLocalBroadcastManager();
        localBroadcastManager.unregisterReceiver(broadcastReceiver);
    }

    public static void onMessageFilterSelected(MessageFilter messageFilter) {
        Intent intent = new Intent(INTENT_FILTER);
        intent.putExtra(EXTRA_READING_STATUS, messageFilter);

        LocalBroadcastManager localBroadcastManager = getLocalBroadcastManager();

        localBroadcastManager.sendBroadcast(intent);
    }

    private static LocalBroadcastManager getLocalBroadcastManager() {
        return LocalBroadcastManager.getInstance(Talk7Application.getApplication());
    }

    public interface OnMessageFilterBroadcastReceived {
        void onMessageFilter(MessageFilter messageFilter);
    }


}
