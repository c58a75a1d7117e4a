/*
 * Presents a chat Conversation as a notification: the inbox lists all messages collected for the
 * match, the count badge is their number, and the notification id comes from the conversation, so
 * later pushes for the same match reuse it. Tapping opens ConversationActivity for the push's
 * match id and version.
 */
package com.braretia.model.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.TaskStackBuilder;

import com.evnotra.message.infra.ConversationSource;
import com.braretia.infra.gcm.FirebaseMessage;
import com.braretia.presentation.activity.ConversationActivity;
import com.braretia.presentation.activity.message.MessageListActivity;
import com.braretia.utils.IntUtil;

import java.util.List;

class Talk7ConversationNotification extends Talk7Notification {

    private final Conversation conversation;

    Talk7ConversationNotification(FirebaseMessage firebaseMessage, Context context, Conversation conversation) {
        super(firebaseMessage, context);
        this.conversation = conversation;
    }

    @Override
    protected int getMessageCount() {
        return conversation.getMessageCount();
    }

    @Override
    protected PendingIntent getPendingIntent(final FirebaseMessage firebaseMessage, final Context context) {
        final Intent conversationIntent = ConversationActivity.getCallingIntent(context, firebaseMessage.getMatchId(), firebaseMessage.getVersion(), ConversationSource.push());
        // A generated action makes the intent differ from earlier ones, so the shared request code
        // 0 with FLAG_UPDATE_CURRENT does not overwrite a PendingIntent made for another push.
        conversationIntent.setAction(String.valueOf(IntUtil.generateRandomInt()));

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        final Intent messageListIntent = new Intent(context, MessageListActivity.class);
        // MessageListActivity is added first so it sits beneath the conversation and Back returns
        // to the list.
        stackBuilder.addNextIntent(messageListIntent);
        stackBuilder.addNextIntent(conversationIntent);

        return stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    protected List<String> getMessages() {
        return conversation.getMessages();
    }

    @Override
    public int getId() {
        return conversation.getNotificationId();
    }
}
