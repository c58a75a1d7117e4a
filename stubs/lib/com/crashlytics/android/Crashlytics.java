/* Stand-in for Crashlytics (com.crashlytics.sdk.android:crashlytics), not served here (Fabric's
 * repository is gone and it needs Google's crash-report server): reports are only logged (tag
 * Crashlytics), nothing is kept or sent. */
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
    private static final String TAG = "Crashlytics";

    public static void log(String message) {
        Log.i(TAG, message);
    }

    public static void logException(Throwable throwable) {
        Log.w(TAG, "Non-fatal", throwable);
    }

    public static void setUserIdentifier(String identifier) {
        Log.i(TAG, "User " + identifier);
    }
}
