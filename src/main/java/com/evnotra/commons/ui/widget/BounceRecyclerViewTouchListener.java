/*
 * Touch listener that adds an overscroll bounce at the bottom of a RecyclerView. Once the last
 * item is fully visible and the finger drags upward, it cancels the touched view's own handling,
 * shifts the list by a damped amount and reports that offset. It animates the list back to zero on
 * release. ACTION_DOWN sets the per-gesture state (downY, swipingUp, downCalled, active pointer),
 * ACTION_UP clears it, and the events in between read it.
 */
package com.evnotra.commons.ui.widget;

import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

public class BounceRecyclerViewTouchListener implements View.OnTouchListener {
    private static final long DEFAULT_ANIMATION_TIME = 600;
    
    private RecyclerView recyclerView;
    private OnTranslateListener onTranslateListener;

    private float downY;
    private boolean swipingUp;
    private boolean downCalled = false;
    private float lastTouchY = -99;
    private int activePointerId = -99;
    /**
     * A factor of 3 makes the return animation start fast and slow down strongly near rest.
     */
    private Interpolator decelerateInterpolator = new DecelerateInterpolator(3);

    public interface OnTranslateListener {
        void onTranslate(float yTranslation);

        void onActionUp();
    }

    public BounceRecyclerViewTouchListener(RecyclerView recyclerView, OnTranslateListener onTranslateListener) {
        this.recyclerView = recyclerView;
        this.onTranslateListener = onTranslateListener;

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = MotionEventCompat.getActionMasked(event);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                onDownMotionEvent(event);
                v.onTouchEvent(event);
                downCalled = true;
                // If a bounce animation is still running, the down falls through to the code
                // below, so the finger takes over the current offset.
                if(recyclerView.getTranslationY() == 0) {
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_CANCEL:
                activePointerId = -99;
                return false;
            case MotionEvent.ACTION_UP:
                activePointerId = -99;
                onTranslateListener.onActionUp();
                recyclerView.animate().setInterpolator(decelerateInterpolator).translationY(0).setDuration(DEFAULT_ANIMATION_TIME);
                downY = 0;
                swipingUp = false;
                downCalled = false;
                return false;
            case MotionEvent.ACTION_POINTER_UP:
                int pointerIndex = MotionEventCompat.getActionIndex(event);
                int pointerId = MotionEventCompat.getPointerId(event, pointerIndex);

                if (pointerId == activePointerId) {
                    // This was our active pointer going up. Choose a new
                    // active pointer and adjust accordingly.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    lastTouchY = MotionEventCompat.getY(event, newPointerIndex);
                    activePointerId = MotionEventCompat.getPointerId(event, newPointerIndex);

                    if(recyclerView.getTranslationY() > 0) {
                        // This is the same re-anchoring as in onDownMotionEvent, applied to the
                        // pointer that stays down.
                        downY = lastTouchY - (int) Math.pow(recyclerView.getTranslationY(), 1.25);
                        recyclerView.animate().cancel();
                    } else if(recyclerView.getTranslationY() < 0) {
                        downY = lastTouchY + (int) Math.pow(-recyclerView.getTranslationY(), 1.25);
                        recyclerView.animate().cancel();
                    }
                }

                return false;
            default:
                return false;
        }

        // No active pointer means a cancel has cleared it, so the current event is treated as a
        // fresh down.
        if(activePointerId == -99) {
            onDownMotionEvent(event);
            downCalled = true;
        }

        float amountMoved;
        final int pointerIndex = MotionEventCompat.findPointerIndex(event, activePointerId);
        final float y = MotionEventCompat.getY(event, pointerIndex);
        // The bounce applies only while the last item is fully visible after a down. Otherwise the
        // move goes to the view, and downY follows the finger so the drag distance starts at zero
        // once the bottom is reached.
        if(hasHitBottom() && downCalled) {
            amountMoved = y - downY;

            // An upward drag, meaning a negative distance, starts the bounce and sends the view a
            // cancel so its own scrolling stops.
            if (Math.abs(amountMoved) > 0 && hasHitBottom() && amountMoved < 0) {
                swipingUp = true;
                sendCancelEventToView(v, event);
            }

            if (swipingUp) {
                // When the finger returns to or below its start, the state resets and the view
                // receives a copy rewritten as ACTION_DOWN, which restarts its normal scrolling.
                if (amountMoved >= 0) {
                    // Dragging down.
                    downY = 0;
                    swipingUp = false;
                    downCalled = false;

                    MotionEvent newEvent = MotionEvent.obtain(event);
                    newEvent.setAction(MotionEventCompat.getActionIndex(event) << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
                    v.onTouchEvent(newEvent);
                    newEvent.recycle();
                } else {
                    // The translation grows as the distance to the power 0.8 and keeps its sign.
                    // Dragging 100 px upward gives about -39 px.
                    double direction = amountMoved / Math.abs(amountMoved);
                    double amplitude = Math.pow(Math.abs(amountMoved), 0.8f);
                    int val = (int) (direction * amplitude);
                    recyclerView.setTranslationY(val);
                    if (onTranslateListener != null) {
                        onTranslateListener.onTranslate(recyclerView.getTranslationY());
                    }

                    return true;
                }
            }

        } else {
            if(!downCalled) {
                downCalled = true;
            }

            downY = y;
             v.onTouchEvent(event);
        }

        return false;
    }

    /**
     * v must be a ViewGroup, or the cast throws. Parents are stopped from intercepting the rest of
     * the gesture, and the cancel copy keeps the pointer index bits.
     */
    private void sendCancelEventToView(View v, MotionEvent event) {
        ((ViewGroup) v).requestDisallowInterceptTouchEvent(true);
        MotionEvent newEvent = MotionEvent.obtain(event);
        newEvent.setAction(MotionEvent.ACTION_CANCEL | (MotionEventCompat.getActionIndex(event)
                << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
        v.onTouchEvent(newEvent);
        newEvent.recycle();
    }

    /**
     * Anchors downY so the current finger position maps to the present translation. For a
     * translation of -32, 32^1.25 ≈ 76, so downY = y + 76. A move back to y then gives -76, which
     * the damping turns back into about -32. Any running animation is cancelled first.
     */
    private void onDownMotionEvent(MotionEvent ev) {
        final int pointerIndex = MotionEventCompat.getActionIndex(ev);
        final float y = MotionEventCompat.getY(ev, pointerIndex);
        lastTouchY = y;
        activePointerId = MotionEventCompat.getPointerId(ev, 0);
        if(recyclerView.getTranslationY() > 0) {
            downY = lastTouchY - (int) Math.pow(recyclerView.getTranslationY(), 1.25);
            recyclerView.animate().cancel();
        } else if(recyclerView.getTranslationY() < 0) {
            downY = lastTouchY + (int) Math.pow(-recyclerView.getTranslationY(), 1.25);
            recyclerView.animate().cancel();
        } else {
            downY = lastTouchY;
        }
    }

    /**
     * True only when the adapter has items and a LinearLayoutManager reports the last item as
     * fully visible. With any other layout manager, or with no adapter or an empty one, it returns
     * false.
     */
    private boolean hasHitBottom() {
        boolean hasHitBottom = false;
        if (recyclerView.getAdapter() == null || recyclerView.getLayoutManager() == null) {
            return hasHitBottom;
        }
        final RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter.getItemCount() <= 0) {
            return hasHitBottom;
        }

        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            final int lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
            hasHitBottom = lastVisibleItemPosition == adapter.getItemCount() - 1;
        }
        return hasHitBottom;
    }
}
