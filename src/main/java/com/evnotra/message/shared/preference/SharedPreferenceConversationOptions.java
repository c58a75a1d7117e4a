package com.evnotra.message.shared.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.evnotra.message.MessageApplication;

/**
 * Options of the conversations kept in shared preferences.
 */
public class SharedPreferenceConversationOptions {

    private static final String PREFERENCES_NAME = "conversation_options";
    private static final String CACHE_APP_VERSION = "cache_app_version";

    private final SharedPreferences sharedPreferences;

    public SharedPreferenceConversationOptions(Context context) {
        this.sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * True once after each change of the app's version (the stored conversations may have been
     * written by another version); the version is recorded, so the next call is false.
     */
    public boolean shouldCleanCache() {
        final String appVersion = String.valueOf(MessageApplication.getHeaderDelegate().getAppVersion());
        if (appVersion.equals(sharedPreferences.getString(CACHE_APP_VERSION, null))) {
            return false;
        }
        sharedPreferences.edit().putString(CACHE_APP_VERSION, appVersion).apply();
        return true;
    }
}
