package com.evnotra.commons.network.mqtt.broadcast;

/**
 * Told when the connection to the MQTT broker is made or lost.
 */
public interface MqttConnectionListener {

    void onConnect();

    void onDisconnect();
}
