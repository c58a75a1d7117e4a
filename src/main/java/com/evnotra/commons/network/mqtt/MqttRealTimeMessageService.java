/*
 * Passes each RealTimeMessageService call unchanged to one MqttConnection, which keeps the topics
 * and the connection state.
 */
package com.evnotra.commons.network.mqtt;

/**
 * RealTimeMessageService on an MQTT broker.
 */
public class MqttRealTimeMessageService implements RealTimeMessageService {

    private final MqttConnection mqttConnection;

    public MqttRealTimeMessageService(MqttConnection mqttConnection) {
        this.mqttConnection = mqttConnection;
    }

    @Override
    public void connect() {
        // Repeated calls while connected or connecting do nothing.
        mqttConnection.connect();
    }

    @Override
    public void subscribe(String topic) {
        mqttConnection.subscribe(topic);
    }

    @Override
    public void unsubscribe(String topic) {
        mqttConnection.unsubscribe(topic);
    }

    @Override
    public void disconnect() {
        // Also drops every subscribed topic; after a new connect only the server-configured topics
        // are listened to again.
        mqttConnection.disconnect();
    }
}
