/*
 * Screen measurement helpers: dp to pixel conversion, and the display metrics of an activity's
 * default display.
 */
package com.evnotra.commons.util;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class MeasureUtils {

    /**
     * dp to pixels with the screen density, e.g. 10dp at density 2.0 is 20px.
     */
    public static int convertDPToPX(int dp) {
        // Uses the system resources, so no context is needed; the cast truncates, e.g. 15dp at
        // density 1.5 is 22.5 and becomes 22.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public static DisplayMetrics getScreenMetrics(Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics;
    }
}
