/*
 * Carries the outcome of sending messages to interested screens within the app. Receivers exist
 * only through registerWithListener, which builds one, registers it for success and failure, and
 * returns it so the caller can unregister later. The static sendMessageSuccess and sendMessageFail
 * send these actions, and onReceive passes them to the delegate; a failure carries the message
 * type and client id.
 */
package com.evnotra.message.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.evnotra.message.MessageApplication;
import com.evnotra.message.model.message.TYPE;

/**
 * Local broadcast of the result of sending messages. Registered by registerWithListener, until
 * unregister.
 */
public class SendMessageBroadcastReceiver extends BroadcastReceiver {

    private static final String ACTION_SEND_MESSAGE_SUCCESS = "com.evnotra.message.SEND_MESSAGE_SUCCESS";
    private static final String ACTION_SEND_MESSAGE_FAIL = "com.evnotra.message.SEND_MESSAGE_FAIL";
    private static final String EXTRA_TYPE = "type";
    private static final String EXTRA_CLIENT_ID = "client_id";

    private final SendMessageDelegate sendMessageDelegate;

    /**
     * Private, so the only way to get an instance is registerWithListener, and every instance is
     * registered when it is returned.
     */
    private SendMessageBroadcastReceiver(SendMessageDelegate sendMessageDelegate) {
        this.sendMessageDelegate = sendMessageDelegate;
    }

    public static SendMessageBroadcastReceiver registerWithListener(SendMessageDelegate sendMessageDelegate) {
        final SendMessageBroadcastReceiver receiver = new SendMessageBroadcastReceiver(sendMessageDelegate);
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_SEND_MESSAGE_SUCCESS);
        intentFilter.addAction(ACTION_SEND_MESSAGE_FAIL);
        LocalBroadcastManager.getInstance(MessageApplication.getContext()).registerReceiver(receiver, intentFilter);
        return receiver;
    }

    public static void sendMessageSuccess() {
        LocalBroadcastManager.getInstance(MessageApplication.getContext())
                .sendBroadcast(new Intent(ACTION_SEND_MESSAGE_SUCCESS));
    }

    /**
     * The type and client id let the delegate identify which locally shown message failed; a
     * success carries neither.
     */
    public static void sendMessageFail(TYPE type, String clientId) {
        final Intent intent = new Intent(ACTION_SEND_MESSAGE_FAIL);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_CLIENT_ID, clientId);
        LocalBroadcastManager.getInstance(MessageApplication.getContext()).sendBroadcast(intent);
    }

    public void unregister() {
        LocalBroadcastManager.getInstance(MessageApplication.getContext()).unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_SEND_MESSAGE_SUCCESS.equals(intent.getAction())) {
            sendMessageDelegate.didSuccessfulSendMessage();
        } else if (ACTION_SEND_MESSAGE_FAIL.equals(intent.getAction())) {
            // The type comes back through getSerializableExtra, so it has to travel as a
            // Serializable extra, as an enum does.
            sendMessageDelegate.didFailSendMessage((TYPE) intent.getSerializableExtra(EXTRA_TYPE),
                    intent.getStringExtra(EXTRA_CLIENT_ID));
        }
    }
}
