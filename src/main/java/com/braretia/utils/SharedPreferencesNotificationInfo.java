/*
 * Holds the push registration id in its own preferences file, where an empty string means none.
 */
package com.braretia.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.evnotra.commons.util.MyLog;
import com.braretia.presentation.Talk7Application;

public class SharedPreferencesNotificationInfo {

    private final SharedPreferences sharedPreferences;
    private final String PUSH_ID = "pushId";

    public SharedPreferencesNotificationInfo() {
        this.sharedPreferences = Talk7Application.getApplication().getSharedPreferences("NotificationInformation", Context.MODE_PRIVATE);
    }

    public void persistPushId(final String pushId) {
        // The id is written to the log on every update.
        MyLog.info(String.format("Set new state to preferences: pushId = %s", pushId));
        sharedPreferences.edit().putString(PUSH_ID, pushId).apply();
    }

    public void clear() {
        sharedPreferences.edit().remove(PUSH_ID).apply();
    }

    public boolean hasPushId() {
        // TextUtils.isEmpty is true for null or "", so this returns false after clear().
        return !TextUtils.isEmpty(getPushId());
    }

    public String getPushId() {
        // Returns "" when no id has been stored.
        return sharedPreferences.getString(PUSH_ID, "");
    }
}
