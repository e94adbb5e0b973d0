package com.taltator.android.mmd.presentation.view.fragment;

import android.view.View;

/**
 * A click on the map frame opens the map.
 */
final class PlaceFragment$$ViewInjector$1 implements View.OnClickListener {
    final PlaceFragment fragment;

    PlaceFragment$$ViewInjector$1(PlaceFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        fragment.openMap();
    }
}
