package com.evnotra.commons.network.mqtt;

/**
 * Real-time messages: connection to the broker and the topics listened to.
 */
public interface RealTimeMessageService {

    void connect();

    void subscribe(String topic);

    void unsubscribe(String topic);

    void disconnect();
}
