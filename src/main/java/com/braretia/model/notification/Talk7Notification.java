/*
 * Base for every pushed notification: toNotification gathers the subclass's PendingIntent, message
 * lines and count together with the push title and text into one NotificationCompat build on the
 * Talk7Notification channel. Subclasses decide where a tap leads, which lines appear in the
 * expanded inbox view, and the id under which the result is posted.
 */
package com.braretia.model.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.braretia.R;
import com.braretia.infra.gcm.FirebaseMessage;

import java.util.List;

public abstract class Talk7Notification {

    public static final String CHANNEL_ID = "Talk7Notification";
    private final FirebaseMessage firebaseMessage;
    private final Context context;

    Talk7Notification(FirebaseMessage firebaseMessage, Context context) {
        this.firebaseMessage = firebaseMessage;
        this.context = context;
    }

    public Notification toNotification() {
        return generateGroupedNotification();
    }

    private Notification generateGroupedNotification() {
        PendingIntent pendingIntent = getPendingIntent(firebaseMessage, context);
        final NotificationCompat.InboxStyle inboxStyle = buildInboxStyle(firebaseMessage.getTitle(), getMessages());
        final int color = context.getResources().getColor(R.color.colorPrimary);

        // The collapsed text is always the current push's message, while the expanded inbox shows
        // every line from getMessages; setAutoCancel removes the notification once it is tapped.
        NotificationCompat.Builder nBuilder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_status_bar_notification)
                .setContentTitle(firebaseMessage.getTitle())
                .setContentText(firebaseMessage.getMessage())
                .setColor(color)
                .setNumber(getMessageCount())
                .setStyle(inboxStyle)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);


        if (firebaseMessage.getSound() != null && !firebaseMessage.getSound().equals("default")) {
            final Uri soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/raw/" + firebaseMessage.getSound());
            nBuilder.setSound(soundUri);
        } else {
            nBuilder.setDefaults(Notification.DEFAULT_ALL);
        }

        return nBuilder.build();
    }

    private NotificationCompat.InboxStyle buildInboxStyle(String title, List<String> messages) {
        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
        inboxStyle.setBigContentTitle(title);

        // An empty list adds no lines, leaving only the big title.
        for (String message : messages) {
            inboxStyle.addLine(message);
        }
        return inboxStyle;
    }

    protected abstract int getMessageCount();

    protected abstract PendingIntent getPendingIntent(FirebaseMessage firebaseMessage, Context context);

    protected abstract List<String> getMessages();

    public abstract int getId();

}
