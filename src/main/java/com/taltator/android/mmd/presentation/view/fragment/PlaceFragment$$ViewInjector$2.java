package com.taltator.android.mmd.presentation.view.fragment;

import android.view.View;

/**
 * A click on the unlock button starts the unlock flow.
 */
final class PlaceFragment$$ViewInjector$2 implements View.OnClickListener {
    final PlaceFragment fragment;

    PlaceFragment$$ViewInjector$2(PlaceFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        fragment.onUnlockCity();
    }
}
