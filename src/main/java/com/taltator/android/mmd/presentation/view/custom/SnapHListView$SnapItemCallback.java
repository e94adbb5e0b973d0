package com.taltator.android.mmd.presentation.view.custom;

public interface SnapHListView$SnapItemCallback {

    /**
     * The index may be one past the last item when the list is already at its end, so implementers
     * must bound it.
     */
    void onItemSnapped(int index, SnapHListView listView);
}
