/*
 * Delivers MQTT messages to listeners as Intents carrying ACTION_MESSAGE and the topic and payload
 * extras, each handed to onReceive on the main thread.
 */
package com.evnotra.commons.network.mqtt.broadcast;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.evnotra.commons.CommonsApplication;

import java.util.Set;

/**
 * Hands each MQTT message, on the main thread, to every listener that supports its topic.
 */
public class MqttBroadcast {

    public static final String ACTION_MESSAGE = "com.evnotra.commons.mqtt.MESSAGE";
    public static final String EXTRA_TOPIC = "topic";
    public static final String EXTRA_PAYLOAD = "payload";

    private final Set<MqttBroadcastListener> listeners;
    /**
     * Bound to the main looper, so onReceive runs on the UI thread whatever thread calls
     * broadcast.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public MqttBroadcast(Set<MqttBroadcastListener> listeners) {
        this.listeners = listeners;
    }

    public void broadcast(final String topic, final String payload) {
        for (final MqttBroadcastListener listener : listeners) {
            // The topic is checked at once, on the caller's thread; a message that no listener
            // supports posts nothing.
            if (listener.supports(topic)) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Each listener gets its own Intent, built when the posted task runs.
                        Intent intent = new Intent(ACTION_MESSAGE);
                        intent.putExtra(EXTRA_TOPIC, topic);
                        intent.putExtra(EXTRA_PAYLOAD, payload);
                        listener.onReceive(CommonsApplication.getContext(), intent);
                    }
                });
            }
        }
    }
}
