/*
 * Builds a notification for a push whose data names a screen under screen_name: tapping it opens
 * that screen through ScreenPendingIntentFactory with the given Talk7Domain, and the body holds
 * the single push message. The data map is kept from construction so getPendingIntent can read the
 * screen name when Talk7Notification builds the notification.
 */
package com.braretia.model.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;

import com.braretia.infra.ScreenPendingIntentFactory;
import com.braretia.infra.Talk7Domain;
import com.braretia.infra.gcm.FirebaseMessage;
import com.braretia.model.infra.Screen;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class ScreenNotification extends Talk7Notification {

    public static final String PARAM_SCREEN_NAME = "screen_name";
    private static final int ID = 1;
    private static final int ONE_MESSAGE = 1;

    private final FirebaseMessage firebaseMessage;
    private final Map data;
    private final Talk7Domain talk7Domain;

    ScreenNotification(Map data, FirebaseMessage firebaseMessage, Context context, Talk7Domain talk7Domain) {
        super(firebaseMessage, context);
        this.data = data;
        this.firebaseMessage = firebaseMessage;
        this.talk7Domain = talk7Domain;
    }

    @Override
    protected PendingIntent getPendingIntent(final FirebaseMessage firebaseMessage, final Context context) {
        final String screenName = (String) data.get(PARAM_SCREEN_NAME);
        // Picks the first Screen whose name equals the pushed one; a missing or unknown name, for
        // example null, matches none and falls back to CONVERSATION_LIST.
        final Screen screen = Observable.from(Screen.values())
                .filter(s -> s.getScreenName().equals(screenName))
                .toBlocking()
                .firstOrDefault(Screen.CONVERSATION_LIST);

        final ScreenPendingIntentFactory screenPendingIntentFactory
                = new ScreenPendingIntentFactory(context);

        // The resolved screen's own name is passed, not the raw pushed text, so the factory only
        // ever receives a known Screen name.
        return screenPendingIntentFactory.getPendingIntent(screen.getScreenName(), talk7Domain);
    }

    @Override
    protected List<String> getMessages() {
        return Collections.singletonList(firebaseMessage.getMessage());
    }

    @Override
    protected int getMessageCount() {
        return ONE_MESSAGE;
    }

    public static boolean isSpecificScreen(Map data) {
        return data.containsKey(PARAM_SCREEN_NAME);
    }

    public static boolean isSpecificScreen(Bundle data) {
        return data.containsKey(PARAM_SCREEN_NAME);
    }

    @Override
    public int getId() {
        return ID;
    }
}
