package com.taltator.android.mmd.presentation.view.fragment;

import com.taltator.android.mmd.presentation.view.activity.PlaceActivity;
import com.taltator.android.mmd.presentation.view.custom.ObservableScrollView;

/**
 * Forwards the current scroll position to the host on every scroll change. The host must be a
 * PlaceActivity.
 */
class PlaceFragment$1 implements ObservableScrollView.ScrollViewListener {
    final PlaceFragment fragment;

    PlaceFragment$1(PlaceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        ((PlaceActivity) fragment.getActivity()).updateScrollAlpha(fragment.mainScrollView.getScrollY());
    }
}
