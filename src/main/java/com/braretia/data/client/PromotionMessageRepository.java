/*
 * Stores per-type feature flags and the time of the last postponement in a private
 * SharedPreferences file named by the constructor argument.
 */
package com.braretia.data.client;

import android.content.Context;
import android.content.SharedPreferences;

import com.braretia.presentation.Talk7Application;

import java.util.Date;

public class PromotionMessageRepository {

    public static final String DISMISSED_DATE = "DISMISSED_DATE";
    private final SharedPreferences sharedPreferences;

    public PromotionMessageRepository(String sharedPreferenceName) {
        sharedPreferences = Talk7Application.getApplication()
                .getSharedPreferences(sharedPreferenceName, Context.MODE_PRIVATE);
    }

    public boolean isFeatureAvailable(String type) {
        // Types that were never written read as available, because the default is true.
        return sharedPreferences.getBoolean(type, true);
    }

    public void add(String type, boolean isAvailable) {
        // commit writes synchronously, so the flag is stored before this returns.
        sharedPreferences.edit().putBoolean(type, isAvailable).commit();
    }

    public void postpone() {
        // Stores the current time in milliseconds since the epoch; until this first runs,
        // getLastTimeWhenUserPostPoned returns 0.
        sharedPreferences.edit().putLong(DISMISSED_DATE, new Date().getTime()).commit();
    }

    public long getLastTimeWhenUserPostPoned() {
        return sharedPreferences.getLong(DISMISSED_DATE, 0);
    }
}
