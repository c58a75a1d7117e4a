/*
 * Manages a floating bubble and an exit target in the window manager. addTo creates both, measures
 * the screen minus the navigation bar, attaches the bubble and then the exit, and registers the
 * exit's area as a hot area on the bubble. Dragging into that area snaps the bubble to the exit's
 * center, releasing inside removes both views, and releasing outside hides the exit and sends the
 * bubble to an edge. Tapping the bubble opens DirectSaleActivity.
 */
package com.braretia.infra.service.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.view.WindowManager;

import com.evnotra.commons.ui.widget.share.App;
import com.braretia.presentation.activity.DirectSaleActivity;
import com.braretia.utils.analytics.TrackerManager;
import com.braretia.utils.analytics.TrackerWidget;

class Widget {
    private final Context context;
    /**
     * The same Point instance is given to Bubble and Exit and later refilled in place on size
     * changes.
     */
    private final Point screenSize = new Point();
    private WindowManager windowManager;
    private Bubble bubble;
    private Exit exit;
    private Util util;
    private final TrackerManager trackerManager;

    Widget(Context context, TrackerManager trackerManager) {
        this.context = context;
        this.util = new Util(context);
        this.trackerManager = trackerManager;
    }

    public void addTo(WindowManager windowManager) {
        this.windowManager = windowManager;

        bubble = new Bubble(context, screenSize, windowManager, new Util(context), trackerManager);
        exit = new Exit(context, screenSize, windowManager);
        trackerManager.send(new TrackerWidget().trackTalk7WidgetShowed());
        // addBubble measures the screen first, and the exit's area is read only after exit.addTo,
        // so the hot area uses the placed exit.
        addBubble();
        addExit();
    }

    private void addBubble() {
        windowManager.getDefaultDisplay().getSize(screenSize);
        int offset = util.getNavigationBarHeight();
        // Usable height excludes the navigation bar, e.g. 1920 - 126 = 1794.
        screenSize.y -= offset;
        bubble.setListener(bubbleListener);
        bubble.addToScreen();
    }

    private void addExit() {
        exit.addTo();
        Area exitArea = exit.getArea();
        bubble.setHotArea(new HotArea(exitArea, exitHotAreaListener));
    }

    public void removeViews() {
        if(bubble != null) {
            bubble.remove();
            bubble = null;
        }

        if(exit != null) {
            exit.remove();
            exit = null;
        }
    }

    private HotArea.HotAreaListener exitHotAreaListener = new HotArea.HotAreaListener() {
        // Reused for each move-in; if exit is null the bubble moves to whatever position it last
        // held, initially 0,0.
        Position tmpPosition = new Position();

        @Override
        public void movedIn() {
            if (exit != null) {
                exit.increase();
                exit.getCenterPosition(tmpPosition);
            }

            if (bubble != null) {
                bubble.moveCenterTo(tmpPosition);
            }
        }

        @Override
        public void movedOut() {
            if (exit != null) {
                exit.show();
                exit.decrease();
            }
        }

        @Override
        public void releasedIn() {
            trackerManager.send(new TrackerWidget().trackTalk7WidgetClosed());
            // Both references become null, so later listener calls skip their exit and bubble
            // steps.
            removeViews();
        }

        @Override
        public void releasedOut(float speedX, float speedY) {
            if (exit != null) {
                exit.hide();
            }

            if (bubble != null) {
                bubble.stickToTheBorder(speedX, speedY);
                bubble.update();
            }
        }
    };

    private Bubble.OnTapListener bubbleListener = new Bubble.OnTapListener() {
        @Override
        public void onTap() {
            Intent intent = DirectSaleActivity.getCallingIntent(context, App.ShareApplicationPackage.WHATSAPP_WIDGET);
            // NEW_TASK lets the activity start from a non-activity context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    };

    public void onConfigurationChanged() {
        if (bubble != null || exit != null) {
            // Screen size is measured again and reduced by the navigation bar, as in addBubble.
            windowManager.getDefaultDisplay().getSize(screenSize);
            int offset = util.getNavigationBarHeight();
            screenSize.y -= offset;
            bubble.stickToTheBorder(0, 0);
            WindowManager.LayoutParams params = bubble.getParams();
            // After snapping to an edge, the bubble is placed one bubble dimension below the top.
            params.y = bubble.getDimension();
            bubble.update();
            exit.update(screenSize);
            // A new hot area is registered because exit.update can change the exit's area.
            bubble.setHotArea(new HotArea(exit.getArea(), exitHotAreaListener));
        }
    }
}
