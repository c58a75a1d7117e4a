/*
 * Converts a size in dp to whole pixels.
 */
package com.evnotra.message.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * Measures for drawing.
 */
public class Drawable {

    /**
     * Scales by the display density and then truncates. At density 1.5, for example, 3dp gives
     * 4.5, which becomes 4 px.
     */
    public static int dpToPX(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
