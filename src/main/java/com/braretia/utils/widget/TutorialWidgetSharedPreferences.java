/*
 * Stores when the widget tutorial was last shown, as epoch milliseconds in a private preferences
 * store named "Widget", and reads it back as a Calendar. showTutorial writes the time, and
 * getLastDateTutorialWasShowed returns null until some nonzero time has been written.
 */
package com.braretia.utils.widget;

import android.content.Context;
import android.content.SharedPreferences;

import com.braretia.presentation.Talk7Application;

import java.util.Calendar;

public class TutorialWidgetSharedPreferences {

    private static final String SHARED_PREFERENCES_NAME = "Widget";
    private static final String LAST_DATE = "LAST_DATE";
    private static final long NOT_SHOWED = 0;

    private SharedPreferences sharedPreferences =
            Talk7Application.getApplication().getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);

    public Calendar getLastDateTutorialWasShowed() {
        long lastDateMillis = sharedPreferences.getLong(LAST_DATE, NOT_SHOWED);

        // A stored time of exactly 0 ms is the same as the default, so it also reads as never
        // shown.
        if (lastDateMillis == NOT_SHOWED) {
            return null;
        }

        Calendar result = Calendar.getInstance();
        result.setTimeInMillis(lastDateMillis);

        return result;
    }

    public void showTutorial(Calendar calendar) {
        sharedPreferences.edit().putLong(LAST_DATE, calendar.getTimeInMillis()).commit();
    }
}
