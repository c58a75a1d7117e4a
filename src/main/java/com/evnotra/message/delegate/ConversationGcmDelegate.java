package com.evnotra.message.delegate;

import android.os.Bundle;

/**
 * Told of a real-time message or a push notification for the open conversation.
 */
public interface ConversationGcmDelegate {
    void didReceivedRealtimeMessage(String message);

    void didReceivedPushNotificationMessage(Bundle message);
}
