/*
 * Draws a fixed 270-degree arc and spins it by moving its start angle. A ValueAnimator sweeps the
 * angle from 0 to 360 once per second without end, and each frame stores the angle and redraws.
 * The animator exists only while the view is attached and shown; updateAnimation starts and stops
 * it from the attach, detach and visibility callbacks.
 */
package com.evnotra.commons.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.evnotra.commons.R;

/**
 * Indeterminate circular progress: an arc in the progress_bar color that turns while the view is
 * visible.
 */
public class CircularProgressView extends View {

    private static final long ROTATION_DURATION = 1000L;
    private static final float SWEEP_ANGLE = 270F;
    private static final float STROKE_WIDTH_DP = 3F;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private ValueAnimator animator;
    private float startAngle;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The 3 dp stroke becomes pixels for the screen density, for example 6 px at density 2.
        paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, STROKE_WIDTH_DP,
                getResources().getDisplayMetrics()));
        paint.setColor(ContextCompat.getColor(context, R.color.progress_bar));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The arc is drawn in the largest square that fits inside the padding, centered, and
        // pulled in by half the stroke because the stroke is centered on the path. Example: w 100,
        // h 60, no padding and a 6 px stroke give size 60, left 20, top 0 and bounds 23,3 to
        // 77,57.
        float inset = paint.getStrokeWidth() / 2;
        float size = Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (w - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (h - getPaddingTop() - getPaddingBottom() - size) / 2;
        bounds.set(left + inset, top + inset, left + size - inset, top + size - inset);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawArc(bounds, startAngle, SWEEP_ANGLE, false, paint);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopped before super, so the animator no longer invalidates a view leaving its window.
        stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateAnimation();
    }

    private void updateAnimation() {
        // isShown checks this view and all its ancestors, so hiding a parent also stops the spin.
        if (ViewCompat.isAttachedToWindow(this) && isShown()) {
            startAnimation();
        } else {
            stopAnimation();
        }
    }

    private void startAnimation() {
        // If it is already running, a second start would stack another animator.
        if (animator != null) {
            return;
        }
        animator = ValueAnimator.ofFloat(0F, 360F);
        animator.setDuration(ROTATION_DURATION);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                startAngle = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    private void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            // Cleared so the next start builds a fresh animator beginning at angle 0.
            animator = null;
        }
    }
}
