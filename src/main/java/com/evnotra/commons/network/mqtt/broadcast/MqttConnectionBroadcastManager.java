/*
 * Carries the MQTT connection state through an in-process local broadcast, so the connection
 * callback and its listeners never reference each other. sendConnect and sendDisconnect put a
 * boolean extra on one action. register wraps a listener in a receiver filtered on that action,
 * and the receiver turns the extra back into onConnect or onDisconnect. Both sides use the
 * broadcast manager of CommonsApplication's context, so each listener keeps receiving until
 * unregister is called on the receiver it was given.
 */
package com.evnotra.commons.network.mqtt.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.evnotra.commons.CommonsApplication;

/**
 * Local broadcast of the MQTT connection state: sent by the connection callback, received by
 * the MqttConnectionListeners registered here.
 */
public class MqttConnectionBroadcastManager {

    private static final String ACTION_CONNECTION = "com.evnotra.commons.mqtt.CONNECTION";
    private static final String EXTRA_CONNECTED = "connected";

    public void sendConnect() {
        send(true);
    }

    public void sendDisconnect() {
        send(false);
    }

    private void send(boolean connected) {
        Intent intent = new Intent(ACTION_CONNECTION);
        intent.putExtra(EXTRA_CONNECTED, connected);
        getBroadcastManager().sendBroadcast(intent);
    }

    /**
     * The listener receives until unregister() is called on the returned receiver.
     */
    public static MqttConnectionBroadcastReceiver register(MqttConnectionListener listener) {
        // Each call makes a new receiver, so a listener registered twice hears every change twice.
        MqttConnectionBroadcastReceiver receiver = new MqttConnectionBroadcastReceiver(listener);
        getBroadcastManager().registerReceiver(receiver, new IntentFilter(ACTION_CONNECTION));
        return receiver;
    }

    private static LocalBroadcastManager getBroadcastManager() {
        return LocalBroadcastManager.getInstance(CommonsApplication.getContext());
    }

    public static class MqttConnectionBroadcastReceiver extends BroadcastReceiver {

        private final MqttConnectionListener listener;

        MqttConnectionBroadcastReceiver(MqttConnectionListener listener) {
            this.listener = listener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // An intent without the extra reads as false and so counts as a disconnect.
            if (intent.getBooleanExtra(EXTRA_CONNECTED, false)) {
                listener.onConnect();
            } else {
                listener.onDisconnect();
            }
        }

        public void unregister() {
            getBroadcastManager().unregisterReceiver(this);
        }
    }
}
