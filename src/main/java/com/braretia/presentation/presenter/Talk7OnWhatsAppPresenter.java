/*
 * Backs the Talk7 settings: the toggle stores the user's choice and then starts or stops the
 * widget service. The permission handlers ask for a settings intent only when that permission is
 * off. The feature counts as active if the preference is set or the service is running.
 */
package com.braretia.presentation.presenter;

import android.content.Intent;

import com.braretia.database.preferences.Talk7OnWhatsAppPreferences;
import com.braretia.infra.system.SystemPermissions;

import javax.inject.Inject;

public class Talk7OnWhatsAppPresenter {
    private final Talk7OnWhatsApp talk7OnWhatsApp;
    private final Talk7OnWhatsAppPreferences preferences;
    private final SystemPermissions systemPermissions;

    @Inject
    public Talk7OnWhatsAppPresenter(final Talk7OnWhatsApp talk7OnWhatsApp, final Talk7OnWhatsAppPreferences preferences, final SystemPermissions systemPermissions) {
        this.talk7OnWhatsApp = talk7OnWhatsApp;
        this.preferences = preferences;
        this.systemPermissions = systemPermissions;
    }

    public void onActivateTalk7OnWhatsApp(final boolean isChecked, final Talk7OnWhatsApp.Talk7OnWhatsAppCallback callback) {
        // The preference is saved first because Talk7OnWhatsApp.start returns early unless
        // isActivated is true, so saving true lets the start go ahead when the permissions allow
        // it.
        preferences.activate(isChecked);
        if (isChecked) {
            talk7OnWhatsApp.start(() -> callback.onServiceStarted());
        } else {
            talk7OnWhatsApp.stop();
        }
    }

    public boolean isTalk7OnWhatsAppActive() {
        // Either condition is enough, so a running service counts as active even when the
        // preference is off.
        return preferences.isActivated() || talk7OnWhatsApp.isRunning();
    }

    public void onEnableDrawOverOtherApps(final String packageName, final PermissionsCallback callback) {
        // If the permission is already enabled the callback is not invoked at all.
        if (!isDrawOverOtherAppsEnabled()) {
            callback.execute(systemPermissions.getDrawOverOtherAppsIntent(packageName));
        }
    }

    public void onEnableUsageStatsPermission(final PermissionsCallback callback) {
        if (!isUsageStatsEnabled()) {
            callback.execute(systemPermissions.getUsageStatsIntent());
        }
    }

    public boolean isUsageStatsEnabled() {
        return systemPermissions.isUsageStatsEnabled();
    }

    public boolean isDrawOverOtherAppsEnabled() {
        return systemPermissions.isDrawOverOtherAppsEnabled();
    }

    @FunctionalInterface
    public interface PermissionsCallback {
        void execute(final Intent permissionIntent);
    }
}
