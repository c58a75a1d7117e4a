/*
 * Starts an analytics session by creating a tracker from the global_tracker XML config, setting a
 * 15-second session timeout and sending one empty event hit. A new tracker is created on each
 * call.
 */
package com.braretia.infra;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.braretia.R;

public class GoogleAnalyticsTrackerManager {

    private static final int SESSION_TIMEOUT = 15;

    public static void createSession(Context context) {
        GoogleAnalytics GA = GoogleAnalytics.getInstance(context);
        Tracker sessionTracking = GA.newTracker(R.xml.global_tracker);
        sessionTracking.setSessionTimeout(SESSION_TIMEOUT);
        sessionTracking.send(new HitBuilders.EventBuilder().build());
    }
}
