/*
 * Checks, and opens the settings screens for, two special app permissions: usage-stats access and
 * drawing over other apps. Both checks use the Context given at construction. The overlay check
 * trusts the platform answer first; if that says no, it proves the permission by briefly attaching
 * an invisible window.
 */
package com.braretia.infra.system;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;

import javax.inject.Inject;

public class SystemPermissions {

    private final Context context;

    @Inject
    public SystemPermissions(Context context) {
        this.context = context;
    }

    public boolean isUsageStatsEnabled() {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // Reads the op mode for this app's own uid and package; only MODE_ALLOWED counts, so
        // default, ignored or errored modes all give false.
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), context.getPackageName());
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    public Intent getUsageStatsIntent() {
        return new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
    }

    public boolean isDrawOverOtherAppsEnabled() {
        return canDrawOverlays(context);
    }

    public Intent getDrawOverOtherAppsIntent(String packageName) {
        return new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + packageName));
    }

    public boolean IsHigherOrEqualToAndroidM() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    private boolean canDrawOverlays(Context context) {
        // Before API 23 there is no runtime overlay check to ask, so the answer is true.
        if (Build.VERSION.SDK_INT < 23)
            return true;

        if (Settings.canDrawOverlays(context))
            return true;

        // Fallback: try to actually attach an overlay view to confirm the permission
        try {
            WindowManager mgr = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (mgr == null)
                return false;

            View viewToAdd = new View(context);
            int type = getOverlayLayoutParamsType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            // A zero-size, transparent window that cannot take focus or touches, so the probe
            // neither shows on screen nor takes input.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(0, 0, type, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, PixelFormat.TRANSPARENT);
            viewToAdd.setLayoutParams(params);
            // addView throws when the window cannot be added; reaching removeView means the attach
            // worked, and the probe view is taken off at once.
            mgr.addView(viewToAdd, params);
            mgr.removeView(viewToAdd);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public static int getOverlayLayoutParamsType(int typeOrigin) {
        // From API 26 the fixed type 2038 replaces the caller's type; earlier versions keep
        // typeOrigin, such as the TYPE_SYSTEM_ALERT that canDrawOverlays passes in.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? 2038 : typeOrigin;
    }
}
