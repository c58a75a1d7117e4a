/*
 * Carries updates from the conversation's presenter to its screen inside the app. Each static
 * method puts one action, with its messages, conversation or image uri, on the shared
 * LocalBroadcastManager through send. Each receiver, registered for all seven actions by its
 * constructor until unregister, turns each action back into one or two listener calls. Lists go as
 * ArrayList so they can travel as Serializable extras, and they come back as List.
 */
package com.evnotra.message.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;

import com.evnotra.message.MessageApplication;
import com.evnotra.message.model.Conversation;
import com.evnotra.message.model.message.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * Local broadcast from the conversation's presenter to its screen. Registered while it exists,
 * until unregister.
 */
public class ConversationViewBroadcastReceiver extends BroadcastReceiver {

    private static final String ACTION_UPDATE_RECYCLER = "com.evnotra.message.view.UPDATE_RECYCLER";
    private static final String ACTION_DID_SUCCESSFUL_SAVE = "com.evnotra.message.view.DID_SUCCESSFUL_SAVE";
    private static final String ACTION_SCROLL_TO_BOTTOM = "com.evnotra.message.view.SCROLL_TO_BOTTOM";
    private static final String ACTION_CONNECTION_ERROR = "com.evnotra.message.view.CONNECTION_ERROR";
    private static final String ACTION_AFTER_TAP_TO_RETRY = "com.evnotra.message.view.AFTER_TAP_TO_RETRY";
    private static final String ACTION_SET_ADAPTER = "com.evnotra.message.view.SET_ADAPTER";
    private static final String ACTION_SET_STORE_IMAGE = "com.evnotra.message.view.SET_STORE_IMAGE";
    /**
     * The messages key is shared by the update and retry actions; the action alone tells which
     * listener method gets the list.
     */
    private static final String EXTRA_MESSAGES = "messages";
    private static final String EXTRA_CONVERSATION = "conversation";
    private static final String EXTRA_STORE_IMAGE = "store_image";

    private final OnConversationViewBroadcastListener listener;

    public ConversationViewBroadcastReceiver(OnConversationViewBroadcastListener listener) {
        this.listener = listener;
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_UPDATE_RECYCLER);
        intentFilter.addAction(ACTION_DID_SUCCESSFUL_SAVE);
        intentFilter.addAction(ACTION_SCROLL_TO_BOTTOM);
        intentFilter.addAction(ACTION_CONNECTION_ERROR);
        intentFilter.addAction(ACTION_AFTER_TAP_TO_RETRY);
        intentFilter.addAction(ACTION_SET_ADAPTER);
        intentFilter.addAction(ACTION_SET_STORE_IMAGE);
        LocalBroadcastManager.getInstance(MessageApplication.getContext()).registerReceiver(this, intentFilter);
    }

    /**
     * Adds the messages at the end of the list and scrolls to them.
     */
    public static void updateRecyclerAndScrollToBottom(ArrayList<Message> messages) {
        final Intent intent = new Intent(ACTION_UPDATE_RECYCLER);
        // The ArrayList is written as a Serializable extra, so every Message in it has to be
        // Serializable for the extra to be stored.
        intent.putExtra(EXTRA_MESSAGES, messages);
        send(intent);
    }

    public static void didSuccessfulSave(Conversation conversation) {
        final Intent intent = new Intent(ACTION_DID_SUCCESSFUL_SAVE);
        intent.putExtra(EXTRA_CONVERSATION, conversation);
        send(intent);
    }

    public static void scrollToBottomConversationAction() {
        send(new Intent(ACTION_SCROLL_TO_BOTTOM));
    }

    public static void connectionErrorConversationAction() {
        send(new Intent(ACTION_CONNECTION_ERROR));
    }

    /**
     * The failed messages being sent again, shown as sending in place of their error bubbles.
     */
    public static void afterTapToRetry(ArrayList<Message> messages) {
        final Intent intent = new Intent(ACTION_AFTER_TAP_TO_RETRY);
        intent.putExtra(EXTRA_MESSAGES, messages);
        send(intent);
    }

    public static void setAdapter(Conversation conversation) {
        final Intent intent = new Intent(ACTION_SET_ADAPTER);
        intent.putExtra(EXTRA_CONVERSATION, conversation);
        send(intent);
    }

    public static void setStoreImage(Uri storeImage) {
        final Intent intent = new Intent(ACTION_SET_STORE_IMAGE);
        intent.putExtra(EXTRA_STORE_IMAGE, storeImage);
        send(intent);
    }

    /**
     * All senders share this one manager, the same instance the receivers register with, so each
     * send reaches every registered receiver.
     */
    private static void send(Intent intent) {
        LocalBroadcastManager.getInstance(MessageApplication.getContext()).sendBroadcast(intent);
    }

    public void unregister() {
        LocalBroadcastManager.getInstance(MessageApplication.getContext()).unregisterReceiver(this);
    }

    /**
     * A conversation shown (or the failure to load one) also ends the loading progress.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        if (ACTION_UPDATE_RECYCLER.equals(action)) {
            // Besides passing the messages on, it always asks for a scroll to the bottom, whatever
            // the listener does in updateRecyclerAndScrollToBottom.
            listener.updateRecyclerAndScrollToBottom((List<Message>) intent.getSerializableExtra(EXTRA_MESSAGES));
            listener.scrollToBottom();
        } else if (ACTION_DID_SUCCESSFUL_SAVE.equals(action)) {
            // Progress is hidden before the listener handles the result, so the saved conversation
            // is drawn with the loading indicator already gone.
            listener.hideProgressLoading();
            listener.didSuccessfulSave((Conversation) intent.getSerializableExtra(EXTRA_CONVERSATION));
        } else if (ACTION_SCROLL_TO_BOTTOM.equals(action)) {
            listener.scrollToBottom();
        } else if (ACTION_CONNECTION_ERROR.equals(action)) {
            listener.hideProgressLoading();
            listener.onConnectionError();
        } else if (ACTION_AFTER_TAP_TO_RETRY.equals(action)) {
            // Retries do not scroll and do not touch the progress indicator.
            listener.onTapToRetry((List<Message>) intent.getSerializableExtra(EXTRA_MESSAGES));
        } else if (ACTION_SET_ADAPTER.equals(action)) {
            listener.hideProgressLoading();
            listener.setAdapter((Conversation) intent.getSerializableExtra(EXTRA_CONVERSATION));
        } else if (ACTION_SET_STORE_IMAGE.equals(action)) {
            // The image uri is read as a Parcelable, matching how setStoreImage puts it.
            listener.setStoreImage((Uri) intent.getParcelableExtra(EXTRA_STORE_IMAGE));
        }
    }

    /**
     * Implemented by the conversation screen. onReceive calls every method except removeMessage.
     */
    public interface OnConversationViewBroadcastListener {
        void onConnectionError();

        void updateRecyclerAndScrollToBottom(List<Message> messages);

        void didSuccessfulSave(Conversation conversation);

        void setAdapter(Conversation conversation);

        void hideProgressLoading();

        void scrollToBottom();

        void removeMessage(Message message);

        void onTapToRetry(List<Message> messages);

        void setStoreImage(Uri uri);
    }
}
