/*
 * Manages a close-target overlay centered at the bottom of the screen; it is added hidden and then
 * shown or hidden by callers. increase and decrease rebuild its layout params at a larger or
 * smaller size and apply them with updateViewLayout, which keeps the button centered horizontally
 * and against the bottom edge. getArea returns a drop region larger than the button, recomputed on
 * each call from the current size and screen size. addTo must run before getCenterPosition or any
 * size change, because those need exitParams and an attached view.
 */
package com.braretia.infra.service.plugin;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.braretia.R;
import com.braretia.infra.system.SystemPermissions;

class Exit {
    private static final int EXIT_BUTTON_SMALL = 60;
    private static final int EXIT_BUTTON_BIG = 80;
    private static final int EXIT_MARGIN = 100;
    private static final int EXIT_MARGIN_Y_DELTA = 500;

    private WindowManager windowManager;
    private int dimension;
    private final Context context;
    private WindowManager.LayoutParams exitParams;
    private Point screenSize;
    private final ImageView image;
    private Util util;
    private Area area = new Area();

    public Exit(Context context, Point screenSize, WindowManager windowManager) {
        this.context = context;
        this.image = new ImageView(context);
        util = new Util(context);
        this.screenSize = screenSize;
        this.windowManager = windowManager;
    }

    public Area getArea() {
        // EXIT_MARGIN and EXIT_MARGIN_Y_DELTA are added in raw pixels to the converted size. With
        // dimension 150 on a 1080x1920 screen, the region begins at (415, 1670) and ends at (665,
        // 2420), which reaches below the bottom of the screen.
        float largeDimension = dimension + EXIT_MARGIN;
        area.set(
                0.5f * screenSize.x - 0.5f * largeDimension,
                screenSize.y - largeDimension,
                largeDimension,
                largeDimension + EXIT_MARGIN_Y_DELTA
        );
        return area;
    }

    /**
     * Writes the button's center into the given Position, using exitParams' corner plus half the
     * current size.
     */
    public void getCenterPosition(Position position) {
        position.set(
                exitParams.x + 0.5f * dimension,
                exitParams.y + 0.5f * dimension
        );
    }

    void addTo() {
        image.setImageResource(R.drawable.ic_btn_close_big);
        dimension = util.convertDpToPx(EXIT_BUTTON_SMALL);

        exitParams = new WindowManager.LayoutParams(
                dimension,
                dimension,
                (int)(0.5f * screenSize.x - 0.5f * dimension),
                screenSize.y - dimension,
                SystemPermissions.getOverlayLayoutParamsType(WindowManager.LayoutParams.TYPE_PHONE),
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT
        );

        float largeDimension = dimension + EXIT_MARGIN;
        area.set(
                0.5f * screenSize.x - 0.5f * largeDimension,
                screenSize.y - largeDimension,
                largeDimension,
                largeDimension + EXIT_MARGIN_Y_DELTA
        );

        exitParams.gravity = Gravity.TOP | Gravity.LEFT;
        image.setVisibility(View.GONE);
        windowManager.addView(image, exitParams);
    }

    public void remove() {
        if(image.isAttachedToWindow()) {
            windowManager.removeView(image);
        }
    }

    public void hide() {
        image.setVisibility(View.GONE);
    }

    public void show() {
        image.setVisibility(View.VISIBLE);
    }

    public void increase() {
        animateExitButton(EXIT_BUTTON_BIG);
    }

    public void decrease() {
        animateExitButton(EXIT_BUTTON_SMALL);
    }

    private void animateExitButton(int dimension) {
        this.dimension = util.convertDpToPx(dimension);

        // If convertDpToPx(80) returns 160 on a 1080x1920 screen, the button's corner goes to
        // (460, 1760).
        exitParams = new WindowManager.LayoutParams(
                this.dimension,
                this.dimension,
                (int)(0.5f * screenSize.x - 0.5f * this.dimension),
                screenSize.y - this.dimension,
                SystemPermissions.getOverlayLayoutParamsType(WindowManager.LayoutParams.TYPE_PHONE),
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT
        );

        exitParams.gravity = Gravity.TOP | Gravity.LEFT;
        windowManager.updateViewLayout(image, exitParams);
    }

    public void update(Point screenSize) {
        // Only the size is stored here; the drop region follows on the next getArea, and the
        // button's placement on the next increase or decrease.
        this.screenSize = screenSize;
    }
}
