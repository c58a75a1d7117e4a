/*
 * Keeps one persisted flag that turns off the product suggestion once the user opts out.
 */
package com.braretia.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.braretia.presentation.Talk7Application;

public class SharedPreferencesProductSuggest {

    private static final String PREF_NAME = "ProductSuggestion";
    private static final String PREF_BLOCK = "block";

    private SharedPreferences sharedPreferences;

    public SharedPreferencesProductSuggest() {
        this.sharedPreferences = Talk7Application.getApplication().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void setNotShowAgain() {
        this.sharedPreferences.edit().putBoolean(PREF_BLOCK, true).apply();
    }

    public boolean shouldShow() {
        // True until setNotShowAgain stores the block flag; nothing in this class unsets it, so
        // the opt-out lasts until the preferences file is cleared.
        return !this.sharedPreferences.getBoolean(PREF_BLOCK, false);
    }
}
