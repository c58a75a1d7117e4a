/*
 * Carries, within the app, whether a conversation from the server was stored. Writers call the
 * static savedConversation or failSavedConversation. Each receiver built with a delegate registers
 * itself in its constructor for both actions, so every instance listens until unregister is
 * called. Delivery goes through the same LocalBroadcastManager instance that the senders use, and
 * onReceive turns each action back into the matching delegate call.
 */
package com.evnotra.message.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.evnotra.message.MessageApplication;
import com.evnotra.message.model.Version;

/**
 * Local broadcast of the result of storing a conversation from the server. Registered while it
 * exists, until unregister.
 */
public class ConversationBroadcastReceiver extends BroadcastReceiver {

    /**
     * The action strings are the only link between senders and receivers, so a send reaches every
     * receiver registered at that moment.
     */
    private static final String ACTION_SAVED_CONVERSATION = "com.evnotra.message.SAVED_CONVERSATION";
    private static final String ACTION_FAIL_SAVED_CONVERSATION = "com.evnotra.message.FAIL_SAVED_CONVERSATION";
    private static final String EXTRA_MATCH_ID = "match_id";
    private static final String EXTRA_VERSION = "version";

    private final ConversationDelegate conversationDelegate;

    public ConversationBroadcastReceiver(ConversationDelegate conversationDelegate) {
        this.conversationDelegate = conversationDelegate;
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_SAVED_CONVERSATION);
        intentFilter.addAction(ACTION_FAIL_SAVED_CONVERSATION);
        LocalBroadcastManager.getInstance(MessageApplication.getContext()).registerReceiver(this, intentFilter);
    }

    public static void savedConversation(String matchId, Version version) {
        final Intent intent = new Intent(ACTION_SAVED_CONVERSATION);
        intent.putExtra(EXTRA_MATCH_ID, matchId);
        // The version is read back with getSerializableExtra, so it has to travel as a
        // Serializable extra.
        intent.putExtra(EXTRA_VERSION, version);
        LocalBroadcastManager.getInstance(MessageApplication.getContext()).sendBroadcast(intent);
    }

    /**
     * The failure carries no extras; the delegate gets no detail about what went wrong.
     */
    public static void failSavedConversation() {
        LocalBroadcastManager.getInstance(MessageApplication.getContext())
                .sendBroadcast(new Intent(ACTION_FAIL_SAVED_CONVERSATION));
    }

    public void unregister() {
        LocalBroadcastManager.getInstance(MessageApplication.getContext()).unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action is ignored, though the filter only lets these two through.
        if (ACTION_SAVED_CONVERSATION.equals(intent.getAction())) {
            conversationDelegate.didSuccessfulSavedConversation(intent.getStringExtra(EXTRA_MATCH_ID),
                    (Version) intent.getSerializableExtra(EXTRA_VERSION));
        } else if (ACTION_FAIL_SAVED_CONVERSATION.equals(intent.getAction())) {
            conversationDelegate.didFailSavedConversation();
        }
    }
}
