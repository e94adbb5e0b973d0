/*
 * Horizontal list that settles on whole items after the user scrolls or flings, then reports the
 * chosen index to a SnapItemCallback. Touch events go through a GestureDetector first and then the
 * list; a drag ending in ACTION_UP snaps to the item most in view. Slow flings step one item in
 * their direction, while fast flings start FlingRunnable, which polls an OverScroller each frame
 * and snaps once its speed falls. The scrolling flag is shared by onTouchEvent, onScroll and
 * onFling so that a fling's release does not also snap as a drag.
 */
package com.taltator.android.mmd.presentation.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import it.sephiroth.android.library.widget.HListView;

import java.util.AbstractList;
import java.util.List;

public class SnapHListView extends HListView implements GestureDetector.OnGestureListener {
    /**
     * Must be set before any snap, because snapTo and onFling call it without a null check.
     */
    private SnapItemCallback callback;
    private FlingRunnable flingRunnable = new FlingRunnable(this);
    private GestureDetector gestureDetector;

    /**
     * True after a move event or an onScroll; cleared on release or by onFling.
     */
    private boolean scrolling = false;

    public SnapHListView(Context context) {
        super(context);
        gestureDetector = new GestureDetector(context, this);
    }

    public SnapHListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, this);
    }

    public SnapHListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        gestureDetector = new GestureDetector(context, this);
    }

    public SnapItemCallback getCallback() {
        return callback;
    }

    public void setCallback(SnapItemCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Every gesture callback here returns false, so the list normally handles the event as
        // well and keeps its own scrolling.
        boolean handled = gestureDetector.onTouchEvent(ev);

        if(!handled) {
            handled = super.onTouchEvent(ev);
        }

        if(ev.getAction() == MotionEvent.ACTION_MOVE)
        {
            scrolling = true;
        }

        // On a fling, the detector's onFling has already reset scrolling during this same
        // ACTION_UP, so this snap is skipped and the fling path alone picks the item.
        if(scrolling && ev.getAction() == MotionEvent.ACTION_UP)
        {
            scrolling = false;
            snapToNearest();
        }

        return handled;
    }

    public int getIndexToSnap ()
    {
        // How far the first visible child has moved past the left edge, in pixels; 0 when the list
        // has no children.
        int firstVisibleX = -(this.getChildAt(0) != null ? this.getChildAt(0).getLeft() : 0);

        // Compares with half the list's width. Example: a list 1000 px wide with the first child's
        // left at -600 gives 600 > 500, so the next position is chosen.
        if(firstVisibleX > this.getWidth()/2)
        {
            // most of the child is not visible
            return this.getFirstVisiblePosition() + 1;

        } else {
            // most of the child IS visible
            return this.getFirstVisiblePosition();
        }
    }

    /**
     * The item the list settles on now: the one that is mostly in view.
     */
    public int getCurrentSnapPoint() {
        return getIndexToSnap();
    }

    /**
     * Entry i is the distance to scroll by so that item i snaps to the left edge, counted in item
     * widths from the first visible item. Entries are worked out when read.
     */
    public List<Integer> getSnapPoints() {
        return new SnapPointList();
    }

    private class SnapPointList extends AbstractList<Integer> {
        @Override
        public Integer get(int position) {
            // Falls back to the list's width when no child exists. Example: first visible 3, child
            // width 200, child left -50; position 5 gives 2 * 200 - 50 = 350.
            int itemWidth = getChildAt(0) != null ? getChildAt(0).getWidth() : getWidth();
            int firstLeft = getChildAt(0) != null ? getChildAt(0).getLeft() : 0;
            return (position - getFirstVisiblePosition()) * itemWidth + firstLeft;
        }

        @Override
        public int size() {
            // One entry per adapter item; empty with no adapter.
            return getAdapter() != null ? getAdapter().getCount() : 0;
        }
    }

    public void snapToNearest()
    {
        int nearestPosition = getIndexToSnap();
        snapTo(nearestPosition);
    }

    public void snapTo(int nearestPosition)
    {
        smoothScrollToPosition(nearestPosition);
        // The callback fires right away, while the smooth scroll is still moving.
        getCallback().onItemSnapped(nearestPosition, this);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    /**
     * Snaps to the nearest item when a tap comes while a fling is running.
     */
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if(flingRunnable.isRunning())
        {
            // The fling's own snap would follow this one, so its frames end here.
            removeCallbacks(flingRunnable);
            flingRunnable.stop();
            snapToNearest();
        }
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        scrolling = true;
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        ViewConfiguration vc = ViewConfiguration.get(getContext());
        scrolling = false;

        // Speed as a fraction of the platform's maximum fling velocity. Example: a maximum of 8000
        // px/s and velocityX -1500 give 0.19, a slow fling, so the list moves to the item after
        // the first visible one.
        if(Math.abs(velocityX / vc.getScaledMaximumFlingVelocity()) < 0.25)
        {
            // slow fling: snap to the neighbouring item in the fling direction
            int nearestPosition = velocityX > 0 ? getFirstVisiblePosition() : getFirstVisiblePosition() + 1;
            smoothScrollToPosition(nearestPosition);
            getCallback().onItemSnapped(nearestPosition, this);

        } else {
            // The speed is truncated to int, and FlingRunnable ignores zero.
            flingRunnable.fling((int) velocityX);
        }
        return false;
    }

    public interface SnapItemCallback {

        void onItemSnapped(int index, SnapHListView listView);
    }

    /**
     * Runs on the UI thread through post, one step per run, and ends each fling with
     * snapToNearest.
     */
    static class FlingRunnable implements Runnable {
        final SnapHListView listView;
        private boolean running;
        /**
         * Works as a decaying-speed timer: run reads only its current velocity to decide when to
         * snap.
         */
        private OverScroller scroller;

        FlingRunnable(SnapHListView listView) {
            this.listView = listView;
            this.running = false;
            this.scroller = new OverScroller(listView.getContext());
        }

        @Override
        public void run() {
            this.running = true;
            // Advances the scroller to the current time; false means its fling has finished.
            boolean more = this.scroller.computeScrollOffset();
            // stop and snap once the fling has nearly slowed down
            if (this.scroller.getCurrVelocity() < 1000.0F) {
                this.stop();
                this.listView.snapToNearest();
                return;
            }

            if (more) {
                // Reposting schedules the next step; removeCallbacks in fling and onSingleTapUp
                // cancels it.
                this.listView.post(this);
                return;
            }
            this.stop();
            this.listView.snapToNearest();
        }

        public void fling(int velocity) {
            int startPosition;
            if (velocity != 0) {
                // Cancels any queued step and resets the scroller before starting a new fling.
                this.listView.removeCallbacks(this);
                this.stop();
                if (velocity < 0) {
                    // Negative speed starts at the top of the 0 to Integer.MAX_VALUE range and
                    // positive speed at the bottom, so the fling can run its full course either
                    // way without reaching a bound.
                    startPosition = Integer.MAX_VALUE;
                } else {
                    startPosition = 0;
                }

                this.scroller.fling(startPosition, 0, velocity, 0, 0, Integer.MAX_VALUE, 0, Integer.MAX_VALUE);
                this.listView.post(this);
            }
        }

        void stop() {
            // forceFinished stops the scroller where it is; running goes false so taps no longer
            // interrupt.
            this.scroller.forceFinished(true);
            this.running = false;
        }

        public boolean isRunning() {
            return this.running;
        }
    }
}
