/*
 * Zooms and pans the drawee's drawing with one Matrix that the gesture callbacks change and onDraw
 * applies to the canvas. Pinches and double taps scale the matrix around a point and drags
 * translate it. After every change, applyTransform shifts the matrix so the scaled image still
 * covers the view. onTouchEvent feeds both detectors, keeps a parent from taking drags while
 * zoomed, and passes each event to DraweeView.
 */
package com.evnotra.commons.ui.widget.zoomable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.DraweeView;

/**
 * DraweeView whose image can be zoomed by pinching (1x to MAX_SCALE) or double tapping, and
 * moved by dragging while zoomed. The image never leaves the view's bounds.
 */
public class ZoomableDraweeView extends DraweeView<GenericDraweeHierarchy> {

    private static final float MIN_SCALE = 1.0F;
    private static final float MAX_SCALE = 4.0F;
    private static final float DOUBLE_TAP_SCALE = 2.5F;

    /**
     * Only postScale with equal factors, postTranslate and reset touch this matrix, so it never
     * rotates or skews and its X scale is the zoom.
     */
    private final Matrix transform = new Matrix();
    /**
     * Reused by applyTransform on every gesture step, so dragging allocates no rectangles.
     */
    private final RectF viewBounds = new RectF();
    private final RectF transformedBounds = new RectF();
    private ScaleGestureDetector scaleGestureDetector;
    private GestureDetector gestureDetector;

    public ZoomableDraweeView(Context context) {
        super(context);
        init(context);
    }

    public ZoomableDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ZoomableDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        scaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                // Clamps the step so the total stays in range: at scale 3.5, a pinch factor of 1.5
                // becomes 4/3.5, about 1.14, giving 4.0; at scale 1.2, a factor of 0.5 becomes
                // 1/1.2, giving 1.0.
                float factor = Math.max(MIN_SCALE / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
                transform.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyTransform();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event lets the detector go on to report scrolls and double
                // taps for this gesture.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (getScale() > MIN_SCALE) {
                    // The distances are the previous position minus the current one, so they are
                    // negated to move the image with the finger.
                    transform.postTranslate(-distanceX, -distanceY);
                    applyTransform();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Toggles the zoom: any scale above 1x returns to the identity, otherwise the view
                // zooms to DOUBLE_TAP_SCALE around the tapped point.
                if (getScale() > MIN_SCALE) {
                    transform.reset();
                } else {
                    transform.postScale(DOUBLE_TAP_SCALE, DOUBLE_TAP_SCALE, e.getX(), e.getY());
                }
                applyTransform();
                return true;
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The clamping in applyTransform depends on the view's size, so an old matrix could leave
        // gaps at the new size.
        transform.reset();
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = scaleGestureDetector.onTouchEvent(event);
        // While a pinch runs, the moving fingers must not also pan the image through onScroll.
        if (!scaleGestureDetector.isInProgress()) {
            handled = gestureDetector.onTouchEvent(event) || handled;
        }
        if (getScale() > MIN_SCALE && getParent() != null) {
            // While zoomed, a parent (e.g. a pager) must not take the drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // The drawee still gets the event, for tap to retry.
        return super.onTouchEvent(event) || handled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int saveCount = canvas.save();
        // Applied inside save and restore so the zoom affects only the drawee's own drawing.
        canvas.concat(transform);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }

    private float getScale() {
        float[] values = new float[9];
        transform.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * Keeps the scaled view covering its own bounds, then redraws.
     */
    private void applyTransform() {
        viewBounds.set(0, 0, getWidth(), getHeight());
        transform.mapRect(transformedBounds, viewBounds);
        float dx = 0;
        float dy = 0;
        // The scale is at least 1, so the mapped rectangle is at least as wide as the view and
        // only one side can show a gap. For example, a view 1000 wide at 2x, dragged 100 to the
        // right, has its left edge at 100, and a dx of -100 pulls it back.
        if (transformedBounds.left > viewBounds.left) {
            dx = viewBounds.left - transformedBounds.left;
        } else if (transformedBounds.right < viewBounds.right) {
            dx = viewBounds.right - transformedBounds.right;
        }
        if (transformedBounds.top > viewBounds.top) {
            dy = viewBounds.top - transformedBounds.top;
        } else if (transformedBounds.bottom < viewBounds.bottom) {
            dy = viewBounds.bottom - transformedBounds.bottom;
        }
        transform.postTranslate(dx, dy);
        invalidate();
    }
}
