/*
 * Turns each arriving MQTT message's payload into text and passes it, with its topic, to the
 * MqttBroadcast; a lost connection is only logged.
 */
package com.evnotra.commons.network.mqtt;

import com.evnotra.commons.network.mqtt.broadcast.MqttBroadcast;
import com.evnotra.commons.util.MyLog;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttMessage;

import java.nio.charset.Charset;

/**
 * Hands every message that arrives to the MqttBroadcast, as UTF-8 text.
 */
public class DefaultMqttCallback implements MqttCallback {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final MqttBroadcast mqttBroadcast;

    public DefaultMqttCallback(MqttBroadcast mqttBroadcast) {
        this.mqttBroadcast = mqttBroadcast;
    }

    @Override
    public void connectionLost(Throwable cause) {
        // A null cause logs an empty reason.
        MyLog.info("MQTT connection lost: " + (cause != null ? cause.getMessage() : ""));
    }

    @Override
    public void messageArrived(String topic, MqttMessage message) {
        // Runs on the MQTT client's thread; MqttBroadcast moves delivery to the main thread, so
        // this returns without waiting for the listeners.
        mqttBroadcast.broadcast(topic, new String(message.getPayload(), UTF_8));
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
        // Nothing is published by the app.
    }
}
