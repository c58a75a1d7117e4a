/*
 * Starts and stops the Talk7 widget service. A start is skipped if the service is already running,
 * if the device runs Android M or newer and either usage-stats or draw-over-other-apps permission
 * is missing, or if the feature is not activated in preferences. The callback is notified only
 * when a start request is actually issued. Stopping has no checks.
 */
package com.braretia.presentation.presenter;

import android.content.Context;
import android.os.Build;

import com.braretia.database.preferences.Talk7OnWhatsAppPreferences;
import com.braretia.infra.service.plugin.Talk7WidgetService;
import com.braretia.infra.system.ServiceWatcher;
import com.braretia.infra.system.SystemPermissions;

import javax.inject.Inject;

public class Talk7OnWhatsApp {

    private final Context context;
    private final SystemPermissions systemPermissions;
    private final ServiceWatcher watcher;
    private final Talk7OnWhatsAppPreferences preferences;

    @Inject
    public Talk7OnWhatsApp(final Context context, final SystemPermissions systemPermissions, final ServiceWatcher watcher, final Talk7OnWhatsAppPreferences preferences) {
        this.context = context;
        this.systemPermissions = systemPermissions;
        this.watcher = watcher;
        this.preferences = preferences;
    }

    public void start() {
        // Starts with a callback that does nothing.
        start(() -> {
        });
    }

    public void start(final Talk7OnWhatsAppCallback callback) {
        if (isRunning()) {
            return;
        }
        if (systemPermissions.IsHigherOrEqualToAndroidM() && !hasPermissions()) {
            return;
        }
        if (preferences.isActivated()) {
            // From Android O on, the service is started with startForegroundService; older
            // versions use startService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(Talk7WidgetService.getCallingIntent(context));
            } else {
                context.startService(Talk7WidgetService.getCallingIntent(context));
            }
            // This means the start request was sent, not that the service is confirmed running.
            callback.onServiceStarted();
        }
    }

    public boolean hasPermissions() {
        // Both permissions are required; missing either one blocks the start on Android M and
        // newer.
        return systemPermissions.isUsageStatsEnabled() && systemPermissions.isDrawOverOtherAppsEnabled();
    }

    public void stop() {
        context.stopService(Talk7WidgetService.getCallingIntent(context));
    }

    public boolean isRunning() {
        // Whether the service is running comes from the service watcher, not from preferences.
        return watcher.isMyServiceRunning(Talk7WidgetService.class);
    }

    public interface Talk7OnWhatsAppCallback {
        void onServiceStarted();
    }
}
