/*
 * Passes Message objects between parts of the app through the process-local LocalBroadcastManager
 * tied to the application context. send wraps a message as a serializable extra on an intent with
 * a fixed action. Each instance created by register holds an anonymous receiver subscribed to that
 * action, which unpacks the extra and forwards it to the caller's callback. A subscription lasts
 * until unregister is called on the returned instance.
 */
package com.braretia.infra.realtime;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.braretia.model.message.Message;
import com.braretia.presentation.Talk7Application;

public class ConversationMessageBroadcast {

    private static final String CONVERSATION_REALTIME_INTENT_FILTER = "tal7.conversation.realtime";
    private static final String EXTRA_MESSAGE = "message";
    private final BroadcastReceiver broadcastReceiver;

    /**
     * Registration happens here in the constructor, so an instance is already subscribed when
     * register returns it.
     */
    private ConversationMessageBroadcast(ConversationMessageBroadcastReceiver receiver) {
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Message message = (Message) intent.getSerializableExtra(EXTRA_MESSAGE);
                receiver.onReceive(message);
            }
        };

        getBroadcastManager().registerReceiver(broadcastReceiver, new IntentFilter(CONVERSATION_REALTIME_INTENT_FILTER));
    }

    /**
     * Call this once per instance. The manager is tied to the application context, so a receiver
     * that stays registered keeps its callback, and whatever that callback holds, alive.
     */
    public void unregister() {
        getBroadcastManager().unregisterReceiver(broadcastReceiver);
    }

    public static ConversationMessageBroadcast register(ConversationMessageBroadcastReceiver receiver) {
        return new ConversationMessageBroadcast(receiver);
    }

    public static void send(Message message) {
        Intent intent = new Intent(CONVERSATION_REALTIME_INTENT_FILTER);
        intent.putExtra(EXTRA_MESSAGE, message);
        getBroadcastManager().sendBroadcast(intent);
    }

    private static LocalBroadcastManager getBroadcastManager() {
        return LocalBroadcastManager.getInstance(Talk7Application.getApplication());
    }

    public interface ConversationMessageBroadcastReceiver {
        void onReceive(Message message);
    }
}
