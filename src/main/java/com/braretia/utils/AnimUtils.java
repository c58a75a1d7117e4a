/*
 * Builds an unstarted animator that moves a view's layout height between 0 and a given pixel
 * delta, slowing toward the end. The caller must start it.
 */
package com.braretia.utils;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

public class AnimUtils {
    public static ValueAnimator getViewHeightAnimation(final int deltaToAnimate, final View viewToAnimate, final boolean isViewShowed, int duration) {
        final ViewGroup.LayoutParams params = viewToAnimate.getLayoutParams();
        // Only the animated fraction is read below, so the animator's own int values do not affect
        // the height.
        ValueAnimator viewHeightAnimator = ValueAnimator.ofInt(deltaToAnimate);
        viewHeightAnimator.setDuration(duration);
        viewHeightAnimator.setInterpolator(new DecelerateInterpolator());
        viewHeightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // With a delta of 200 at fraction 0.25, a shown view gets 200-50=150 and keeps
                // collapsing toward 0, while a hidden view gets 50 and keeps expanding toward 200.
                int value = isViewShowed ? deltaToAnimate - Math.round(deltaToAnimate * valueAnimator.getAnimatedFraction()) :
                        Math.round(deltaToAnimate * valueAnimator.getAnimatedFraction());

                if (params != null) {
                    params.height = value;
                    // Setting the params again requests a new layout, so the height change is
                    // drawn.
                    viewToAnimate.setLayoutParams(params);
                }
            }
        });
        return viewHeightAnimator;
    }
}
