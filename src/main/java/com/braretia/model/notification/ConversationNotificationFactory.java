/*
 * Turns a chat push into a Talk7ConversationNotification. It loads the stored Conversation for the
 * push's match id, then either appends the new message or starts a fresh conversation with a
 * derived id. It saves the result back to SharedPreferencesNotification before returning it, and
 * that stored copy is what lets later pushes for the same match add to one notification.
 */
package com.braretia.model.notification;

import android.content.Context;

import com.evnotra.commons.util.MyLog;
import com.braretia.infra.gcm.FirebaseMessage;
import com.braretia.utils.SharedPreferencesNotification;

class ConversationNotificationFactory {

    private static final int RADIX = 16;
    private static final int RESERVED_NOTIFICATION_ID = 1;

    Talk7Notification createTalk7Notification(FirebaseMessage firebaseMessage, Context context) {
        final Conversation conversation = buildConversationNotification(firebaseMessage);
        return new Talk7ConversationNotification(firebaseMessage, context, conversation);
    }

    private Conversation buildConversationNotification(FirebaseMessage firebaseMessage) {
        final SharedPreferencesNotification sharedPreferences = new SharedPreferencesNotification();
        Conversation conversation = sharedPreferences.getConversationWithMatchId(firebaseMessage.getMatchId());

        if(conversation == null) {
            int notificationId = 0;
            try {
                // The match id is read as hexadecimal, e.g. "1a" gives 26. A null id, a non-hex id
                // or a value above 7fffffff throws, and the id is taken from the match id's hash.
                notificationId = Integer.parseInt(firebaseMessage.getMatchId(), RADIX);
            } catch (NumberFormatException e) {
                MyLog.error(e);
                notificationId = String.valueOf(firebaseMessage.getMatchId()).hashCode();
            }
            // Id 1 is the fixed id returned by AppUpdateNotification and ScreenNotification, so a
            // match id that parses to 1, such as "1" or "01", takes the hash instead and gets its
            // own notification.
            if (notificationId == RESERVED_NOTIFICATION_ID) {
                notificationId = String.valueOf(firebaseMessage.getMatchId()).hashCode();
            }
            conversation = new Conversation(notificationId, firebaseMessage.getMatchId(), firebaseMessage.getMessage());
        } else {
            conversation.addMessage(firebaseMessage.getMessage());
        }
        // Saved on both paths so the next push for this match finds the updated message list.
        sharedPreferences.saveConversation(conversation);

        return conversation;
    }


}
