/*
 * Stores named on/off feature flags in two private preference files: a persisted one written by
 * add, and a session one that pins the first value read for each flag. The session file is wiped
 * on its first use in a process. As a result, the answer isFeatureAvailable gives for a flag stays
 * fixed for that process, even if add changes the flag later.
 */
package com.braretia.data.client.feature;

import android.content.Context;
import android.content.SharedPreferences;

import com.braretia.presentation.Talk7Application;

public class BucketFeaturesRepository {

    private static android.content.SharedPreferences sessionSharedPreferences;
    private final android.content.SharedPreferences sharedPreferences;

    public BucketFeaturesRepository() {
        this.sharedPreferences = Talk7Application.getApplication().getSharedPreferences(BucketFeaturesRepository.class.getName(), Context.MODE_PRIVATE);
    }

    /**
     * Example: with persisted "x"=true, the first call copies true into the session store and
     * returns true; after add("x", false), later calls still return true. Unknown flags read as
     * false.
     */
    public boolean isFeatureAvailable(String featureName) {
        if (getSessionSharedPreferences().contains(featureName)) {
            return getSessionSharedPreferences().getBoolean(featureName, false);
        } else {
            getSessionSharedPreferences()
                    .edit()
                    .putBoolean(featureName, sharedPreferences.getBoolean(featureName, false))
                    .commit();
            return sharedPreferences.getBoolean(featureName, false);
        }
    }

    public void add(String featureName, boolean isEnabled) {
        sharedPreferences
                .edit()
                .putBoolean(featureName, isEnabled)
                .commit();
    }

    private static android.content.SharedPreferences getSessionSharedPreferences() {
        if (sessionSharedPreferences == null) {
            sessionSharedPreferences =
                    Talk7Application.getApplication().
                            getSharedPreferences("Session" + BucketFeaturesRepository.class.getName(),
                                    Context.MODE_PRIVATE);
            sessionSharedPreferences.edit().clear().commit();
        }
        return sessionSharedPreferences;
    }
}
