/*
 * Stores one boolean flag in a private preferences file taken from the injected application.
 * activate writes the flag and isActivated reads it, returning false when it was never written.
 */
package com.braretia.database.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.braretia.presentation.Talk7Application;

import javax.inject.Inject;

public class Talk7OnWhatsAppPreferences {

    private static final String PREF_KEY = "talk7_on_whatsapp";
    private static final String KEY = "talk7_on_whatsapp_enabled";

    private final android.content.SharedPreferences sharedPreferences;

    @Inject
    public Talk7OnWhatsAppPreferences(final Talk7Application talk7Application) {
        this.sharedPreferences = talk7Application.getSharedPreferences(PREF_KEY, Context.MODE_PRIVATE);
    }

    public void activate(final boolean b) {
        // commit writes synchronously and returns whether it succeeded; that result is ignored
        // here.
        sharedPreferences.edit().putBoolean(KEY, b).commit();
    }

    public boolean isActivated() {
        return sharedPreferences.getBoolean(KEY, false);
    }
}
