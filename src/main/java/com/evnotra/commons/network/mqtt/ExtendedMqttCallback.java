package com.evnotra.commons.network.mqtt;

import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;

/**
 * Callback of the MQTT connection: connection state (connectComplete, connectionLost) and the
 * messages that arrive.
 */
public interface ExtendedMqttCallback extends MqttCallbackExtended {
}
