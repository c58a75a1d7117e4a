/*
 * Delivers a MessageResult from where it is produced to interested listeners through the app's
 * LocalBroadcastManager. registerWithDelegate creates an instance and attaches a receiver that
 * unpacks the "messageResult" extra and calls the delegate's success. It registers that receiver
 * under the action Phase.ALL.toString(), and messageReceived posts under the same action. The
 * returned instance must be unregistered to stop delivery.
 */
package com.braretia.data.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.braretia.model.message.MessageResult;
import com.braretia.presentation.Talk7Application;
import com.braretia.presentation.activity.message.Phase;

public class MessageListResultBroadcast {

    private static final String INTENT_FILTER_EXTRA = "messageResult";
    private static final String EXTRA_MARK_AS_READ_OR_ARCHIVED = "markAsReadOrArchived";

    private BroadcastReceiver broadcastReceiver;

    public static MessageListResultBroadcast registerWithDelegate(final MessageListBroadcastDelegate delegate) {

        MessageListResultBroadcast broadcastManager = new MessageListResultBroadcast();

        broadcastManager.broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // If the intent lacks the extra, the cast gets null and success receives null.
                MessageResult messageResult = (MessageResult) intent.getSerializableExtra(INTENT_FILTER_EXTRA);

                delegate.success(messageResult);
            }
        };

        LocalBroadcastManager localBroadcastManager = getLocalBroadcastManager();
        // The action is the plain text of Phase.ALL. MessageListBroadcastReceiver prefixes its
        // class name, so these broadcasts and that class's broadcasts never reach each other's
        // receivers.
        localBroadcastManager.registerReceiver(broadcastManager.broadcastReceiver, new IntentFilter(Phase.ALL.toString()));

        return broadcastManager;
    }

    public void unregister() {
        LocalBroadcastManager localBroadcastManager = getLocalBroadcastManager();
        localBroadcastManager.unregisterReceiver(broadcastReceiver);
    }

    public static void messageReceived(MessageResult messageResult) {
        Intent intent = new Intent(Phase.ALL.toString());
        intent.putExtra(INTENT_FILTER_EXTRA, messageResult);

        LocalBroadcastManager localBroadcastManager = getLocalBroadcastManager();
        localBroadcastManager.sendBroadcast(intent);
    }

    private static LocalBroadcastManager getLocalBroadcastManager() {
        return LocalBroadcastManager.getInstance(Talk7Application.getApplication());
    }

}
