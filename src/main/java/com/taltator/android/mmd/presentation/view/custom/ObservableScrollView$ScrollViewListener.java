package com.taltator.android.mmd.presentation.view.custom;

public interface ObservableScrollView$ScrollViewListener {

    /**
     * Positions are in pixels, and the old values are the previous scroll position.
     */
    void onScrollChanged(ObservableScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
}
