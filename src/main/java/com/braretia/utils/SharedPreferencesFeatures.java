/*
 * Caches the set of enabled feature names in a preferences file in which each present key means
 * the feature is available.
 */
package com.braretia.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.braretia.model.infra.Features;
import com.braretia.presentation.Talk7Application;

import java.util.Map;

public class SharedPreferencesFeatures {

    private static final String SHARED_PREF = "Features";
    private final SharedPreferences sharedPreferences = Talk7Application.getApplication().getSharedPreferences(SHARED_PREF, Context.MODE_PRIVATE);

    public void persist(final Features availableFeatures) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Clearing first in the same edit makes the stored set a full replacement, so features
        // that are no longer listed are dropped.
        editor.clear();

        for (final String feature : availableFeatures.allAvailable())
            editor.putBoolean(feature, true);

        editor.apply();
    }

    public Features getAvailableFeatures() {
        final  Map<String, ?> featuresAll = sharedPreferences.getAll();

        // An empty file is read as every feature available, whether nothing was ever persisted or
        // an empty set was.
        if (featuresAll.isEmpty())
            return Features.all();

        return new Features(featuresAll);
    }
}
