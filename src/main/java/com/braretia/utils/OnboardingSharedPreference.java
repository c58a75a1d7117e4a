/*
 * Stores long values under caller-chosen keys in a private preferences file; a missing key reads
 * as 0.
 */
package com.braretia.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.braretia.presentation.Talk7Application;

import javax.inject.Inject;

public class OnboardingSharedPreference {

    private static final String SHARED_PREF = "OnboardingSharedPreference";

    private final SharedPreferences sharedPreferences;

    @Inject
    public OnboardingSharedPreference(final Talk7Application talk7Application) {
        this.sharedPreferences = talk7Application.getSharedPreferences(SHARED_PREF, Context.MODE_PRIVATE);
    }

    public void setData(String key,long value) {
        // commit writes synchronously on the calling thread, so the value is on disk when the
        // method returns.
        this.sharedPreferences.edit().putLong(key, value).commit();
    }

    public long getData(String key) {
        // Zero is also what a missing key returns, so a stored 0 cannot be told apart from no
        // value.
        return this.sharedPreferences.getLong(key, 0);
    }
}
