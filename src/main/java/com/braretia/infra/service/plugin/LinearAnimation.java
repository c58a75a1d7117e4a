/*
 * Slides a floating ImageView from its current window position to the left or right screen edge,
 * one frame per main-thread post, until the duration has passed. The constructor clamps the start
 * point so the view stays fully on screen, projects the view's center forward along the fling
 * velocity, and chooses the edge on that projected side. Each run() eases from begin toward end
 * and writes the result into the layout params it shares with the caller, then posts itself again
 * while time remains.
 */
package com.braretia.infra.service.plugin;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.ImageView;

class LinearAnimation {
    private static final float X_PREDICTION_FACTOR = 3.0f;
    private static final float Y_PREDICTION_FACTOR = 1.0f;

    private long startTime;
    private long finishTime;
    private int duration;
    private WindowManager windowManager;
    private ImageView image;
    private WindowManager.LayoutParams params;
    private Position begin;
    private Position end;
    private float predictedCenterX;
    private Position inBetween = new Position();

    public LinearAnimation(WindowManager windowManager, ImageView image, WindowManager.LayoutParams params, int duration, Point bounds, int dimension, float vX, float vY) {
        this.windowManager = windowManager;
        this.image = image;
        this.params = params;
        int minX = 0;
        int minY = 0;
        int maxX = bounds.x - dimension;
        int maxY = bounds.y - dimension;
        this.begin = new Position(clamp(params.x, minX, maxX), clamp(params.y, minY, maxY));
        // Projects the center along the X velocity. Example: params.x 100, dimension 50, vX 0.2,
        // duration 400 gives 125 + 0.25*0.2*400*3 = 185, and with bounds.x 1080 that is left of
        // 540, so end.x becomes minX.
        this.predictedCenterX = params.x + 0.5f * dimension + (0.25f * vX * duration * X_PREDICTION_FACTOR);
        this.startTime = System.currentTimeMillis();
        this.finishTime = startTime + duration;
        this.end = new Position();
        // Y follows the velocity without the quarter factor and is clamped, so the view ends fully
        // inside the vertical bounds.
        end.setY(clamp(params.y + vY * duration * Y_PREDICTION_FACTOR, minY, maxY));
        if(predictedCenterX > 0.5f * bounds.x) {
            end.setX(maxX);
        } else {
            end.setX(minX);
        }
        this.duration = duration;
    }

    private float clamp(float value, int minimum, int maximum) {
        return Math.min(Math.max(minimum, value), maximum);
    }

    class Animation implements Runnable {
        private double inversePower(double currentUnit, double exponent) {
            // Ease-out curve: with exponent 5, progress 0.5 maps to 1 - 0.5^5 = 0.96875, so most
            // of the motion happens early.
            return 1.0 - Math.pow(1.0 - currentUnit, exponent);
        }

        @Override
        public void run() {
            long now = System.currentTimeMillis();

            // Capped at 1 so a late frame lands exactly on end rather than overshooting.
            double progressUnit = Math.min(1.0, (double)(now - startTime) / (double)duration);
            // lerp mutates its receiver, so begin is copied into the reused inBetween each frame;
            // lerping begin itself would make every frame start from the last one.
            inBetween.set(begin).lerp(end, (float)inversePower(progressUnit, 5));
            params.x = Math.round(inBetween.x);
            params.y = Math.round(inBetween.y);
            if (image.isAttachedToWindow()) {
                windowManager.updateViewLayout(image, params);
            }
            // The frame that runs at or after finishTime has progress 1 and posts nothing more,
            // which ends the loop.
            if(now < finishTime) {
                if (Looper.getMainLooper().getThread().isAlive() && !Looper.getMainLooper().getThread().isInterrupted()) {
                    //If still alive, post another run
                    new Handler(Looper.getMainLooper()).post(animation);
                }
            }
        }
    }

    private Animation animation = new Animation();

    public void start() {
        new Handler(Looper.getMainLooper()).post(animation);
    }
}
