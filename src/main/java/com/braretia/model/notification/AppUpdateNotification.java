/*
 * Builds the notification shown when a push's data carries the app_update key: tapping it opens
 * the intent from SplashActivity.getPlayStoreCallingIntent, and the inbox body holds the single
 * push message. Talk7Notification calls the overrides here while it assembles the Android
 * notification.
 */
package com.braretia.model.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.TaskStackBuilder;

import com.braretia.infra.gcm.FirebaseMessage;
import com.braretia.presentation.activity.SplashActivity;
import com.braretia.utils.IntUtil;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class AppUpdateNotification extends Talk7Notification {

    public static final String EXTRA_APP_UPDATE = "app_update";
    private static final int MESSAGE_COUNT = 1;
    private static final int NOTIFICATION_ID = 1;

    private final FirebaseMessage firebaseMessage;

    public AppUpdateNotification(final FirebaseMessage firebaseMessage, final Context context) {
        super(firebaseMessage, context);
        this.firebaseMessage = firebaseMessage;
    }

    @Override
    protected PendingIntent getPendingIntent(final FirebaseMessage firebaseMessage, final Context context) {
        Intent intent = SplashActivity.getPlayStoreCallingIntent(context);
        // The action is set to the text of a generated number so the intent differs from earlier
        // ones; with the same intent, request code 0 and FLAG_UPDATE_CURRENT would update an
        // existing PendingIntent's extras instead of making a new one.
        intent.setAction(String.valueOf(IntUtil.generateRandomInt()));

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(intent);

        return stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    protected List<String> getMessages() {
        return Collections.singletonList(firebaseMessage.getMessage());
    }

    @Override
    protected int getMessageCount() {
        return MESSAGE_COUNT;
    }

    /**
     * Only the key's presence counts; its value is never read.
     */
    public static boolean isAppUpdate(Map data) {
        return data.containsKey(EXTRA_APP_UPDATE);
    }

    @Override
    public int getId() {
        return NOTIFICATION_ID;
    }
}
