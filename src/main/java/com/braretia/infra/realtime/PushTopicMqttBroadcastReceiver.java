/*
 * Handles MQTT messages on push topics by reading the intent's "payload" string as a JSON object
 * and acting on up to three optional parts. An unreadAmount number is passed to
 * UnreadMessageCountBroadcastReceiver. A conversation_summary object is turned into a Message and
 * rebroadcast through ConversationMessageBroadcast. When remote config enables it, a notification
 * sound is played, and supports decides which topics this listener accepts.
 */
package com.braretia.infra.realtime;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evnotra.commons.network.mqtt.broadcast.MqttBroadcastListener;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.braretia.data.broadcast.UnreadMessageCountBroadcastReceiver;
import com.braretia.infra.remoteconfig.RemoteConfig;
import com.braretia.model.message.Message;
import com.braretia.model.sound.NotificationSounds;

public class PushTopicMqttBroadcastReceiver extends BroadcastReceiver implements MqttBroadcastListener {

    private static final String TOPIC_NAME = "/push";
    private static final String UNREAD_AMOUNT_FIELD = "unreadAmount";
    private static final String SOUND = "sound";

    private final RemoteConfig remoteConfig;

    public PushTopicMqttBroadcastReceiver(RemoteConfig remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String payload = intent.getStringExtra("payload");
        if (payload != null) {
            // If the payload is not valid JSON, or is not a JSON object, parse or getAsJsonObject
            // throws out of onReceive before any part is handled.
            JsonObject payloadObject = new JsonParser().parse(payload).getAsJsonObject();

            JsonElement unreadMessagesAmountNode = payloadObject.get(UNREAD_AMOUNT_FIELD);
            if (unreadMessagesAmountNode != null) {
                int unreadMessageAmount = unreadMessagesAmountNode.getAsInt();
                UnreadMessageCountBroadcastReceiver.unreadMessageCountReceived(unreadMessageAmount);
            }

            JsonElement conversationSummaryNode = payloadObject.get("conversation_summary");
            if (conversationSummaryNode != null) {
                Message message = new RealTimeMessageConverter().convert(conversationSummaryNode.getAsJsonObject());
                ConversationMessageBroadcast.send(message);
            }

            if (remoteConfig.isPushNotificationSoundsEnabled()) {
                NotificationSounds notificationSound = null;
                try {
                    // The sound name is upper-cased to match the enum, so "received" selects
                    // RECEIVED. A missing field makes get return null, and an unknown name also
                    // throws; either way the code falls back to RECEIVED.
                    notificationSound = NotificationSounds.valueOf(payloadObject.get(SOUND).getAsString().toUpperCase());
                } catch (Exception e) {
                    notificationSound = NotificationSounds.RECEIVED;
                }

                if (notificationSound != null) {
                    notificationSound.play(context);
                }
            }
        }
    }

    @Override
    public boolean supports(String topicName) {
        // Topics are matched by suffix: a topic ending in "/push" is accepted, but "/push/extra"
        // is not.
        return topicName.endsWith(TOPIC_NAME);
    }
}
