package com.taltator.android.mmd.presentation.animation;

import android.view.View;

/**
 * Where a view sat on screen, and in which orientation, when it opened another screen; that screen
 * starts and ends its header animation there.
 */
public class ViewScreenLocation {
    private final int orientation;
    private final int left;
    private final int top;
    private final int width;
    private final int height;

    public ViewScreenLocation(int orientation, int left, int top, int width, int height) {
        this.orientation = orientation;
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    /**
     * Reads the view's current position on screen, its size and the screen orientation.
     */
    public ViewScreenLocation(View view) {
        this(view.getResources().getConfiguration().orientation, screenPosition(view)[0],
                screenPosition(view)[1], view.getWidth(), view.getHeight());
    }

    private static int[] screenPosition(View view) {
        int[] position = new int[2];
        view.getLocationOnScreen(position);
        return position;
    }

    public int getOrientation() {
        return orientation;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
