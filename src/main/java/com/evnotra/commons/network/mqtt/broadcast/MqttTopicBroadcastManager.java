/*
 * Turns subscribe and unsubscribe requests into local broadcasts, so code that wants a topic needs
 * only a Context and not the service that holds the connection. Each request carries the topic in
 * one extra under its own action. registerBroadcast hooks a single MqttTopicBroadcastReceiver to
 * both actions, and nothing happens for a topic until such a receiver is registered.
 */
package com.evnotra.commons.network.mqtt.broadcast;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Asks, through a local broadcast, for a topic to be listened to or left. The
 * MqttTopicBroadcastReceiver registered with registerBroadcast does the work.
 */
public class MqttTopicBroadcastManager {

    /**
     * Package-private so MqttTopicBroadcastReceiver matches the same action strings and extra key.
     */
    static final String ACTION_SUBSCRIBE = "com.evnotra.commons.mqtt.SUBSCRIBE";
    static final String ACTION_UNSUBSCRIBE = "com.evnotra.commons.mqtt.UNSUBSCRIBE";
    static final String EXTRA_TOPIC = "topic";

    private final Context context;

    public MqttTopicBroadcastManager(Context context) {
        this.context = context;
    }

    public void registerAtTopic(String topic) {
        send(ACTION_SUBSCRIBE, topic);
    }

    public void unregisterAtTopic(String topic) {
        send(ACTION_UNSUBSCRIBE, topic);
    }

    private void send(String action, String topic) {
        Intent intent = new Intent(action);
        intent.putExtra(EXTRA_TOPIC, topic);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void registerBroadcast(Context context, MqttTopicBroadcastReceiver receiver) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_SUBSCRIBE);
        intentFilter.addAction(ACTION_UNSUBSCRIBE);
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, intentFilter);
    }
}
