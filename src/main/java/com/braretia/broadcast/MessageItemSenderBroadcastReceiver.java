/*
 * Carries message-list item events inside the app through a LocalBroadcastManager bound to the
 * application context. Each instance wraps one BroadcastReceiver, which is registered in the
 * constructor and stays registered until unregister is called. The static senders messageReceived
 * and moreInformationClick post to the same action, so the delegate of every live instance hears
 * them.
 */
package com.braretia.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.braretia.model.message.Message;
import com.braretia.presentation.Talk7Application;

public class MessageItemSenderBroadcastReceiver {

    /**
     * The action is the class's fully qualified name, which senders and receivers both read from
     * this constant, so they match without passing it around.
     */
    private static final String INTENT_FILTER = MessageItemSenderBroadcastReceiver.class.getName();
    private static final String INTENT_FILTER_EXTRA = "message";

    private BroadcastReceiver broadcastReceiver;

    public MessageItemSenderBroadcastReceiver(final OnMessageSelectedItemListener delegate) {
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The branch tests only whether the "message" key is present. moreInformationClick
                // sends no extras, so it lands in onMoreInformationClick, while any
                // messageReceived call takes the first branch.
                if (intent.hasExtra(INTENT_FILTER_EXTRA)) {
                    delegate.messageItemSelected((Message) intent.getSerializableExtra(INTENT_FILTER_EXTRA));
                } else {
                    delegate.onMoreInformationClick();
                }
            }
        };

        getLocalBroadcastManager().registerReceiver(broadcastReceiver, new IntentFilter(INTENT_FILTER));
    }

    public void unregister() {
        getLocalBroadcastManager().unregisterReceiver(broadcastReceiver);
    }

    public static void messageReceived(Message message) {
        Intent intent = new Intent(INTENT_FILTER);
        intent.putExtra(INTENT_FILTER_EXTRA, message);
        getLocalBroadcastManager().sendBroadcast(intent);
    }

    public static void moreInformationClick() {
        getLocalBroadcastManager().sendBroadcast(new Intent(INTENT_FILTER));
    }

    private static LocalBroadcastManager getLocalBroadcastManager() {
        return LocalBroadcastManager.getInstance(Talk7Application.getApplication());
    }

}
