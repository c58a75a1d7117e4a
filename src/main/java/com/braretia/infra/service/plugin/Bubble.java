/*
 * Shows a draggable icon as a floating overlay window and turns its touch events into taps and
 * drags. addToScreen adds an ImageView of fixed size through the WindowManager. TouchListener then
 * tracks each gesture from down to up, moves the window's layout params, and asks the HotArea
 * whether the icon's center is inside it, reporting the result to the hot area's listener.
 * setListener and setHotArea must be called before the first touch, because the touch code
 * dereferences both.
 */
package com.braretia.infra.service.plugin;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.braretia.R;
import com.braretia.infra.system.SystemPermissions;
import com.braretia.utils.analytics.TrackerManager;
import com.braretia.utils.analytics.TrackerWidget;

import java.util.Calendar;

class Bubble {
    private static final int WIDGET_BUTTON = 60;

    private final Point screenSize;
    private WindowManager windowManager;

    private WindowManager.LayoutParams params;
    private ImageView image;
    private int dimension;

    private Util util;
    private OnTapListener listener;
    private TrackerManager trackerManager;
    private HotArea hotArea;

    public Bubble(Context context,
                  Point screenSize,
                  WindowManager windowManager,
                  Util util,
                  TrackerManager trackerManager) {
        this.image = new ImageView(context);
        this.util = util;
        this.screenSize = screenSize;
        this.windowManager = windowManager;
        this.trackerManager = trackerManager;
    }

    public void setListener(OnTapListener listener) {
        this.listener = listener;
    }

    public void addToScreen() {
        // The size is WIDGET_BUTTON converted by util. It is kept in dimension because the touch
        // code offsets by half of it to find the icon's center.
        this.dimension = util.convertDpToPx(WIDGET_BUTTON);

        // The window starts at x 0 and y one icon size from the top; with TOP|LEFT gravity these
        // are offsets from the top-left corner. FLAG_NOT_FOCUSABLE stops the overlay from taking
        // key input away from the app underneath.
        params = new WindowManager.LayoutParams(
                dimension,
                dimension,
                0,
                dimension,
                SystemPermissions.getOverlayLayoutParamsType(WindowManager.LayoutParams.TYPE_PHONE),
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT
        );

        params.gravity = Gravity.TOP | Gravity.LEFT;
        image.setImageResource(R.drawable.ic_talk7_bubble);
        image.setOnTouchListener(new TouchListener());
        windowManager.addView(image, params);
    }

    public void remove() {
        // The attachment check keeps removeView, which throws for a view it does not hold, from
        // running before addToScreen or on a second remove.
        if (image.isAttachedToWindow()) {
            windowManager.removeView(image);
        }
    }

    public void stickToTheBorder(float velocityX, float velocityY) {
        new LinearAnimation(windowManager, image, params, 500, screenSize, dimension, velocityX, velocityY).start();
    }

    public void update() {
        windowManager.updateViewLayout(image, params);
    }

    public WindowManager.LayoutParams getParams() {
        return params;
    }

    public int getDimension() {
        return dimension;
    }

    /**
     * This only changes params; call update to move the window on screen.
     */
    public void moveTo(Position position) {
        params.x = (int)position.x;
        params.y = (int)position.y;
    }

    public void moveCenterTo(Position position) {
        // The position is shifted by half the size so that it becomes the center: with dimension
        // 150, center (300, 500) puts the corner at (225, 425).
        params.x = (int)(position.x - 0.5f * dimension);
        params.y = (int)(position.y - 0.5f * dimension);
    }

    public void setHotArea(HotArea hotArea) {
        this.hotArea = hotArea;
    }

    interface OnTapListener { void onTap(); }

    class TouchListener implements View.OnTouchListener {
        private static final int MAX_CLICK_DURATION = 200;
        private static final int MAX_CLICK_DISTANCE = 15;

        private long startClickTime;
        private Position initial = new Position();
        private Position initialTouch = new Position();
        private Position cornerPosition = new Position();
        private Position centerPosition = new Position();
        private int lastAction;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    moveToDown(event);
                    return true;
                }

                case MotionEvent.ACTION_UP:   {
                    moveToUp(event);
                    return true;
                }

                case MotionEvent.ACTION_MOVE: {
                    move(event);
                    return true;
                }
            }
            return false;
        }

        private void moveToDown(MotionEvent event) {
            // On touch down, the start time, the window's corner and the raw touch point are
            // recorded; move and up measure from these.
            startClickTime = Calendar.getInstance().getTimeInMillis();

            initial.set(params.x, params.y);
            initialTouch.set(event.getRawX(), event.getRawY());

            lastAction = event.getAction();
        }

        private void moveToUp(MotionEvent event) {
            long clickDuration = Calendar.getInstance().getTimeInMillis() - startClickTime;

            // A tap is a release under 200 ms and under 15 units of distance, where distance
            // converts the pixel length through util.convertPxToDp. The release handling below
            // still runs after a tap.
            if (clickDuration < MAX_CLICK_DURATION) {
                float clickDistance = distance(initialTouch.x, initialTouch.y,
                        event.getRawX(), event.getRawY());

                if(clickDistance < MAX_CLICK_DISTANCE) {
                    listener.onTap();
                    trackerManager.send(new TrackerWidget().trackTalk7WidgetTouched());
                }
            }

            // The new corner is the starting corner plus the finger's travel: corner (100, 300),
            // touch down at (130, 330) and release at (200, 400) give (170, 370).
            cornerPosition.set(initial).add(event.getRawX(), event.getRawY()).sub(initialTouch);
            centerPosition.set(cornerPosition).add(0.5f * dimension, 0.5f * dimension);

            if (hotArea.contains(centerPosition)) {
                hotArea.getListener().releasedIn();
            } else {
                // Velocity is the finger's total travel divided by the gesture duration, in pixels
                // per millisecond, so moving 300 px right in 150 ms passes 2.
                float velocityX = event.getRawX() - initialTouch.x;
                float velocityY = event.getRawY() - initialTouch.y;
                hotArea.getListener().releasedOut(velocityX / clickDuration, velocityY / clickDuration);
            }

            lastAction = event.getAction();
        }

        private void move(MotionEvent event) {
            cornerPosition.set(initial).add(event.getRawX(), event.getRawY()).sub(initialTouch);
            centerPosition.set(cornerPosition).add(0.5f * dimension, 0.5f * dimension);

            // While the center is inside the hot area, the window is not moved and the icon stays
            // where it last was, and the listener is told movedIn. update still runs on every
            // move.
            if (hotArea.contains(centerPosition)) {
                hotArea.getListener().movedIn();
            } else {
                Bubble.this.moveTo(cornerPosition);
                hotArea.getListener().movedOut();
            }

            lastAction = event.getAction();
            Bubble.this.update();
        }

        private float distance(float x1, float y1, float x2, float y2) {
            float x = x1 - x2;
            float y = y1 - y2;
            float px = (float)Math.sqrt(x * x + y * y);
            return util.convertPxToDp(px);
        }
    }
}
