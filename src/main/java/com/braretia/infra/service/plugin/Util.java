/*
 * Converts between dp and pixels using the current display density, and reads the navigation bar
 * height from the framework's own dimension resource. Each call reads the context's resources
 * again.
 */
package com.braretia.infra.service.plugin;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Density conversions and system bar sizes for the floating widget.
 */
public class Util {

    private final Context context;

    public Util(Context context) {
        this.context = context;
    }

    public int convertDpToPx(int dp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5, which becomes 28.
        return Math.round(dp * metrics.density);
    }

    public float convertPxToDp(float px) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return px / metrics.density;
    }

    /**
     * 0 when the system declares no navigation bar height.
     */
    public int getNavigationBarHeight() {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }
}
