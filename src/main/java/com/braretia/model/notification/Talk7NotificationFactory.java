/*
 * Chooses the notification type for an incoming Firebase RemoteMessage. With a notification
 * payload, a screen_name key in the data wins over app_update; without a payload, or with neither
 * key, the data map goes to ConversationNotificationFactory.
 */
package com.braretia.model.notification;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;
import com.braretia.infra.Talk7Domain;
import com.braretia.infra.gcm.FirebaseMessage;

public class Talk7NotificationFactory {

    private final Context context;
    private final RemoteMessage message;
    private final Talk7Domain talk7Domain;

    public Talk7NotificationFactory(final Context context, final RemoteMessage message, final Talk7Domain talk7Domain) {
        this.context = context;
        this.message = message;
        this.talk7Domain = talk7Domain;
    }

    public Talk7Notification createTalk7Notification() {
        if(message.getNotification() != null) {
            final FirebaseMessage firebaseMessage = new FirebaseMessage(message.getNotification().getTitle(), message.getNotification().getBody());
            if (ScreenNotification.isSpecificScreen(message.getData())) {
                return new ScreenNotification(message.getData(), firebaseMessage, context, talk7Domain);
            }

            if (AppUpdateNotification.isAppUpdate(message.getData())) {
                return new AppUpdateNotification(firebaseMessage, context);
            }
        }
        // Conversation pushes build their FirebaseMessage from the data map, not the notification
        // payload, so the data map is the only input on this path.
        return new ConversationNotificationFactory().createTalk7Notification(new FirebaseMessage(message.getData()), context);
    }







}
