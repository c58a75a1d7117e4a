/*
 * Checks whether a service class is currently running by scanning the services the ActivityManager
 * reports and comparing fully qualified class names.
 */
package com.braretia.infra.system;

import android.app.ActivityManager;
import android.content.Context;

import javax.inject.Inject;

public class ServiceWatcher {

    private final Context context;

    @Inject
    public ServiceWatcher(Context context) {
        this.context = context;
    }

    /**
     * True when a service of exactly this class is running in this app's process.
     */
    public boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            // Only an exact match on the full class name counts, so a running subclass of the
            // given service does not.
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
