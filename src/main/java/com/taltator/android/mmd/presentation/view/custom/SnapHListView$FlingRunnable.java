package com.taltator.android.mmd.presentation.view.custom;

import android.widget.OverScroller;

/**
 * Runs a fling only to time it. Scroller positions are never applied to the list; only the
 * scroller's velocity decides when to snap.
 */
class SnapHListView$FlingRunnable implements Runnable {
    final SnapHListView listView;
    private boolean running;
    private OverScroller scroller;

    SnapHListView$FlingRunnable(SnapHListView listView) {
        this.listView = listView;
        this.running = false;
        this.scroller = new OverScroller(listView.getContext());
    }

    @Override
    public void run() {
        // Stays true from the first frame until stop(). Between fling() and that first frame it is
        // still false.
        this.running = true;
        boolean more = this.scroller.computeScrollOffset();
        // stop and snap once the fling has nearly slowed down
        if (this.scroller.getCurrVelocity() < 1000.0F) {
            this.stop();
            this.listView.snapToNearest();
            return;
        }

        // Velocity is checked before this, so a fast fling keeps posting frames until it drops
        // under 1000 px/s.
        if (more) {
            this.listView.post(this);
            return;
        }
        this.stop();
        this.listView.snapToNearest();
    }

    public void fling(int velocity) {
        int startPosition;
        if (velocity != 0) {
            // Cancels any queued frame so that only one chain of posts runs at a time.
            this.listView.removeCallbacks(this);
            this.stop();
            if (velocity < 0) {
                // Starting at the top of the range 0..Integer.MAX_VALUE gives a leftward fling
                // room to decelerate before it reaches a bound.
                startPosition = 2147483647;
            } else {
                startPosition = 0;
            }

            this.scroller.fling(startPosition, 0, velocity, 0, 0, 2147483647, 0, 2147483647);
            this.listView.post(this);
        }
    }

    void stop() {
        this.scroller.forceFinished(true);
        this.running = false;
    }

    public boolean isRunning() {
        return this.running;
    }
}
