/* Stand-in for Google Analytics (com.google.android.gms:play-services-analytics), not used here
 * because the real AAR needs the Play services app, Google's servers and AndroidX: makes the trackers. */
package com.google.android.gms.analytics;

import android.content.Context;

public final class GoogleAnalytics {
    private static final GoogleAnalytics INSTANCE = new GoogleAnalytics();

    private GoogleAnalytics() {
    }

    public static GoogleAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    /** The tracker's configuration resource is not read: the stand-in tracker sends nothing. */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
