/*
 * Sets a view's background from a drawable resource, using the call that each platform level
 * offers.
 */
package com.evnotra.commons.util;

import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.view.View;

public class DrawableUtils {

    /**
     * Sets the drawable resource as the view's background.
     */
    public static void setDrawable(View view, @DrawableRes int drawableRes) {
        // View.setBackground only exists from API 16; older releases use setBackgroundResource.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(ContextCompat.getDrawable(view.getContext(), drawableRes));
        } else {
            view.setBackgroundResource(drawableRes);
        }
    }
}
