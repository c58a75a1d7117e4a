/*
 * Relays two events over LocalBroadcastManager. The static lastItemAdded and conversationReceived
 * post intents from any caller. Each receiver instance registers for both actions as soon as it is
 * constructed and routes what arrives to its TagInteractionDelegate. Senders and receivers share
 * only the two action strings and the extra key, and all of them get the manager from
 * MessageApplication.getContext(). An instance keeps receiving, and keeps its delegate referenced,
 * until unregister is called.
 */
package com.evnotra.message.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.evnotra.message.MessageApplication;
import com.evnotra.message.model.TagInteraction;

/**
 * Local broadcast between the conversation's adapter and its screen about the pending-interaction
 * tag. Registered while it exists, until unregister.
 */
public class TagInteractionBroadcastReceiver extends BroadcastReceiver {

    /**
     * onReceive tells events apart only by these strings, so a sender and the filter must use the
     * same value; changing one side alone silently stops delivery.
     */
    private static final String ACTION_LAST_ITEM_ADDED = "com.evnotra.message.LAST_ITEM_ADDED";
    private static final String ACTION_TAG_INTERACTION = "com.evnotra.message.TAG_INTERACTION";
    private static final String EXTRA_TAG_INTERACTION = "tag_interaction";

    private final TagInteractionDelegate tagInteractionDelegate;

    /**
     * The delegate is assigned before registering, so onReceive never runs with it unset.
     */
    public TagInteractionBroadcastReceiver(TagInteractionDelegate tagInteractionDelegate) {
        this.tagInteractionDelegate = tagInteractionDelegate;
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_LAST_ITEM_ADDED);
        intentFilter.addAction(ACTION_TAG_INTERACTION);
        LocalBroadcastManager.getInstance(MessageApplication.getContext()).registerReceiver(this, intentFilter);
    }

    public static void lastItemAdded() {
        LocalBroadcastManager.getInstance(MessageApplication.getContext())
                .sendBroadcast(new Intent(ACTION_LAST_ITEM_ADDED));
    }

    /**
     * The TagInteraction travels as an extra and is read back in onReceive with
     * getSerializableExtra, so a null argument reaches the delegate as null.
     */
    public static void conversationReceived(TagInteraction tagInteraction) {
        final Intent intent = new Intent(ACTION_TAG_INTERACTION);
        intent.putExtra(EXTRA_TAG_INTERACTION, tagInteraction);
        LocalBroadcastManager.getInstance(MessageApplication.getContext()).sendBroadcast(intent);
    }

    public void unregister() {
        LocalBroadcastManager.getInstance(MessageApplication.getContext()).unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The filter admits only these two actions, so the two checks cover every intent delivered
        // here.
        if (ACTION_LAST_ITEM_ADDED.equals(intent.getAction())) {
            tagInteractionDelegate.lastItemAddedEvent();
        } else if (ACTION_TAG_INTERACTION.equals(intent.getAction())) {
            tagInteractionDelegate.updateTagInteractionStatus(
                    (TagInteraction) intent.getSerializableExtra(EXTRA_TAG_INTERACTION));
        }
    }
}
