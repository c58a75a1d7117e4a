/*
 * Sits between MqttConnection and the app: connect and disconnect events become broadcasts through
 * MqttConnectionBroadcastManager, while messages, lost connections and delivery notices go to
 * DefaultMqttCallback, which logs them or forwards the payloads to listeners.
 */
package com.evnotra.commons.network.mqtt;

import com.evnotra.commons.network.mqtt.broadcast.MqttConnectionBroadcastManager;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * Broadcasts the connection state through MqttConnectionBroadcastManager and passes messages to
 * the DefaultMqttCallback.
 */
public class MqttConnectionCallback implements ExtendedMqttCallback {

    private final MqttConnectionBroadcastManager mqttConnectionBroadcastManager;
    private final DefaultMqttCallback defaultMqttCallback;

    public MqttConnectionCallback(MqttConnectionBroadcastManager mqttConnectionBroadcastManager, DefaultMqttCallback defaultMqttCallback) {
        this.mqttConnectionBroadcastManager = mqttConnectionBroadcastManager;
        this.defaultMqttCallback = defaultMqttCallback;
    }

    @Override
    public void connectComplete(boolean reconnect, String serverURI) {
        // Sent for the first connect and for every automatic reconnect alike; MqttConnection calls
        // this only after the held topics were sent to the broker.
        mqttConnectionBroadcastManager.sendConnect();
    }

    @Override
    public void connectionLost(Throwable cause) {
        // The loss is logged before the disconnect broadcast goes out.
        defaultMqttCallback.connectionLost(cause);
        mqttConnectionBroadcastManager.sendDisconnect();
    }

    @Override
    public void messageArrived(String topic, MqttMessage message) throws Exception {
        // An exception thrown while forwarding passes on to the MQTT client.
        defaultMqttCallback.messageArrived(topic, message);
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
        defaultMqttCallback.deliveryComplete(token);
    }
}
