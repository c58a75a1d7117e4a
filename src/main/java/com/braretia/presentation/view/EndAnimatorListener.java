/*
 * Ignores every animator callback except the end, where it runs the stored Runnable.
 */
package com.braretia.presentation.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Runs the given action once the animation ends.
 */
public class EndAnimatorListener extends AnimatorListenerAdapter {

    private final Runnable onEnd;

    /**
     * A null Runnable is accepted here and only fails when the animation ends.
     */
    public EndAnimatorListener(Runnable onEnd) {
        this.onEnd = onEnd;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        onEnd.run();
    }
}
