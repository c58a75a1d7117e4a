/*
 * Forwards, within the app, a push notification's data or a real-time message's text to whatever
 * conversation screens are listening. The static methods send one of the two actions, both using
 * the same payload key. Each receiver registers itself in its constructor and stays registered
 * until unregister. onReceive reads the payload with the accessor that matches the action.
 */
package com.evnotra.message.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.evnotra.message.MessageApplication;
import com.evnotra.message.delegate.ConversationGcmDelegate;

/**
 * Local broadcast of a push notification or a real-time message for the open conversation.
 * Registered while it exists, until unregister.
 */
public class ConversationGcmBroadcastReceiver extends BroadcastReceiver {

    private static final String ACTION_PUSH_NOTIFICATION = "com.evnotra.message.PUSH_NOTIFICATION_MESSAGE";
    private static final String ACTION_REALTIME_MESSAGE = "com.evnotra.message.REALTIME_MESSAGE";
    /**
     * One key serves both actions: a push's payload is a Bundle and a real-time payload is a
     * String. A reader must choose the accessor by action, since the other one returns null.
     */
    private static final String EXTRA_PAYLOAD = "payload";

    private final ConversationGcmDelegate conversationGcmDelegate;

    public ConversationGcmBroadcastReceiver(ConversationGcmDelegate conversationGcmDelegate) {
        this.conversationGcmDelegate = conversationGcmDelegate;
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_PUSH_NOTIFICATION);
        intentFilter.addAction(ACTION_REALTIME_MESSAGE);
        // Registering in the constructor means that creating a receiver starts delivery. The owner
        // must keep the instance to call unregister, or the delegate keeps getting messages.
        LocalBroadcastManager.getInstance(MessageApplication.getContext()).registerReceiver(this, intentFilter);
    }

    /**
     * The push's data as a bundle (the conversation's "matchId" among it).
     */
    public static void pushNotificationReceived(Bundle payload) {
        final Intent intent = new Intent(ACTION_PUSH_NOTIFICATION);
        intent.putExtra(EXTRA_PAYLOAD, payload);
        LocalBroadcastManager.getInstance(MessageApplication.getContext()).sendBroadcast(intent);
    }

    /**
     * The JSON text received on a conversation's real-time topic.
     */
    public static void realtimeMessageReceived(String payload) {
        final Intent intent = new Intent(ACTION_REALTIME_MESSAGE);
        intent.putExtra(EXTRA_PAYLOAD, payload);
        LocalBroadcastManager.getInstance(MessageApplication.getContext()).sendBroadcast(intent);
    }

    public void unregister() {
        LocalBroadcastManager.getInstance(MessageApplication.getContext()).unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_PUSH_NOTIFICATION.equals(intent.getAction())) {
            // The push's data goes on as the same Bundle the sender put in; looking up the
            // conversation's matchId within it is left to the delegate.
            conversationGcmDelegate.didReceivedPushNotificationMessage(intent.getBundleExtra(EXTRA_PAYLOAD));
        } else if (ACTION_REALTIME_MESSAGE.equals(intent.getAction())) {
            conversationGcmDelegate.didReceivedRealtimeMessage(intent.getStringExtra(EXTRA_PAYLOAD));
        }
    }
}
