/*
 * Receives broadcasts that carry MQTT payloads and hands each non-null "payload" extra to
 * ConversationGcmBroadcastReceiver.realtimeMessageReceived, while supports tells the MQTT dispatch
 * which topics this receiver takes.
 */
package com.evnotra.message.infra.realtime;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evnotra.commons.network.mqtt.broadcast.MqttBroadcastListener;
import com.evnotra.message.broadcast.ConversationGcmBroadcastReceiver;

/**
 * Handles MQTT payloads of conversation topics (e.g. "t7/conversation/ab12"): each goes to the open
 * conversation through ConversationGcmBroadcastReceiver.
 */
public class ConversationTopicMqttBroadcastListener extends BroadcastReceiver implements MqttBroadcastListener {

    private static final String TOPIC_NAME = "/conversation/";
    private static final String PAYLOAD = "payload";

    @Override
    public void onReceive(Context context, Intent intent) {
        final String payload = intent.getStringExtra(PAYLOAD);
        // A broadcast without the extra is dropped and nothing is forwarded.
        if (payload != null) {
            ConversationGcmBroadcastReceiver.realtimeMessageReceived(payload);
        }
    }

    @Override
    public boolean supports(String topicName) {
        // A substring match, so any prefix before "/conversation/" and any id after it are
        // accepted.
        return topicName.contains(TOPIC_NAME);
    }
}
