/* Stand-in for fgchecker's AppChecker (com.rvalerio:fgchecker), not served here: polls which app
 * is in the foreground (the last app brought to the foreground in UsageStatsManager's events) every
 * second on the thread that calls start, and tells the listener set with when(package) for that
 * app, or the listener set with other() for any other app. Needs the usage-access permission. */
package com.rvalerio.fgchecker;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class AppChecker {
    private static final int INTERVAL_MS = 1000;

    private final Map<String, Listener> listeners = new HashMap<>();
    private Listener otherListener;
    private Handler handler;
    private Runnable poll;
    private String foreground;
    private long checkedUntil;

    public interface Listener {
        void onForeground(String packageName);
    }

    public AppChecker when(String packageName, Listener listener) {
        listeners.put(packageName, listener);
        return this;
    }

    public AppChecker other(Listener listener) {
        otherListener = listener;
        return this;
    }

    public void start(Context context) {
        stop();
        UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        Looper looper = Looper.myLooper();
        handler = new Handler(looper != null ? looper : Looper.getMainLooper());
        checkedUntil = System.currentTimeMillis() - 60 * 60 * 1000;
        poll = new Runnable() {
            @Override
            public void run() {
                check(usageStatsManager);
                handler.postDelayed(this, INTERVAL_MS);
            }
        };
        handler.post(poll);
    }

    public void stop() {
        if (handler != null) {
            handler.removeCallbacks(poll);
            handler = null;
        }
    }

    private void check(UsageStatsManager usageStatsManager) {
        // The end is exclusive: up to and including this millisecond.
        long now = System.currentTimeMillis() + 1;
        UsageEvents events = usageStatsManager.queryEvents(checkedUntil, now);
        UsageEvents.Event event = new UsageEvents.Event();
        while (events != null && events.hasNextEvent()) {
            events.getNextEvent(event);
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                foreground = event.getPackageName();
            }
        }
        checkedUntil = now;
        if (foreground == null) {
            return;
        }
        Listener listener = listeners.get(foreground);
        if (listener != null) {
            listener.onForeground(foreground);
        } else if (otherListener != null) {
            otherListener.onForeground(foreground);
        }
    }
}
