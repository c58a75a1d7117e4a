/*
 * Carries out the topic requests sent by MqttTopicBroadcastManager on the RealTimeMessageService
 * given at construction, choosing subscribe or unsubscribe by the intent's action.
 */
package com.evnotra.commons.network.mqtt.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evnotra.commons.network.mqtt.RealTimeMessageService;

/**
 * Subscribes to and unsubscribes from the topics MqttTopicBroadcastManager asks for.
 */
public class MqttTopicBroadcastReceiver extends BroadcastReceiver {

    private final RealTimeMessageService realTimeMessageService;

    public MqttTopicBroadcastReceiver(RealTimeMessageService realTimeMessageService) {
        this.realTimeMessageService = realTimeMessageService;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String topic = intent.getStringExtra(MqttTopicBroadcastManager.EXTRA_TOPIC);
        // A request without a topic is dropped before its action is looked at.
        if (topic == null) {
            return;
        }
        // Any action other than the two request actions is ignored.
        if (MqttTopicBroadcastManager.ACTION_SUBSCRIBE.equals(intent.getAction())) {
            realTimeMessageService.subscribe(topic);
        } else if (MqttTopicBroadcastManager.ACTION_UNSUBSCRIBE.equals(intent.getAction())) {
            realTimeMessageService.unsubscribe(topic);
        }
    }
}
