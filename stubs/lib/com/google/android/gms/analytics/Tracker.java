/* Stand-in for Google Analytics (com.google.android.gms:play-services-analytics), not used here
 * because the real AAR needs the Play services app, Google's servers and AndroidX: hits are only logged (tag
 * GoogleAnalytics), nothing is sent. */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public final class Tracker {

    Tracker() {
    }

    public void setSessionTimeout(long sessionTimeout) {
    }

    public void send(Map<String, String> params) {
        Log.d("GoogleAnalytics", "Hit " + params);
    }
}
