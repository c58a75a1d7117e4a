/* Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), not used here because
 * the real AAR needs Google's servers, Play services and AndroidX: events and user properties are
 * only logged (tag FirebaseAnalytics), nothing is kept or sent. */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public void logEvent(String name, Bundle params) {
        Log.d(TAG, "Event " + name + " " + params);
    }

    public void setUserId(String id) {
        Log.d(TAG, "User id " + id);
    }

    public void setUserProperty(String name, String value) {
        Log.d(TAG, "User property " + name + "=" + value);
    }
}
