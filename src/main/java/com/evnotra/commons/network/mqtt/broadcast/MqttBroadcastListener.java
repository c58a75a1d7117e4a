package com.evnotra.commons.network.mqtt.broadcast;

import android.content.Context;
import android.content.Intent;

/**
 * Receives the MQTT messages of the topics it supports. The intent carries the message text in
 * the extra MqttBroadcast.EXTRA_PAYLOAD ("payload") and its topic in MqttBroadcast.EXTRA_TOPIC
 * ("topic"). Called on the main thread.
 */
public interface MqttBroadcastListener {

    boolean supports(String topicName);

    void onReceive(Context context, Intent intent);
}
