package com.taltator.android.mmd.presentation.view.fragment;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;

import com.taltator.android.mmd.util.Util;

/**
 * One-shot listener: it unregisters itself before showing the overlay, so later layouts do not
 * take a new snapshot.
 */
class PlaceFragment$2 implements ViewTreeObserver.OnGlobalLayoutListener {
    final PlaceFragment fragment;

    PlaceFragment$2(PlaceFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressLint("NewApi") @Override
    public void onGlobalLayout() {
        if (fragment.llPlaceData != null) {
            // The method was renamed at API 16, and the old name is used on earlier versions.
            if (Util.isSdkAtLeast(16)) {
                fragment.llPlaceData.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            } else {
                fragment.llPlaceData.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
            fragment.showUnlockOverlay();
        }
    }
}
