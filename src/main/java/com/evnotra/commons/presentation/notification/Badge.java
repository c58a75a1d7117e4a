package com.evnotra.commons.presentation.notification;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The unread count shown as the app's badge, kept in the "Badge" preferences.
 */
public class Badge {

    private static final String PREFERENCES = "Badge";
    private static final String COUNT = "count";

    public static void updateSharedPreferences(Context context, String count) {
        getPreferences(context).edit().putString(COUNT, count).apply();
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
