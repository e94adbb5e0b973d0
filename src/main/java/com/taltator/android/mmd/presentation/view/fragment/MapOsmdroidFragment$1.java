package com.taltator.android.mmd.presentation.view.fragment;

import org.osmdroid.bonuspack.overlays.InfoWindow;
import org.osmdroid.bonuspack.overlays.MapEventsReceiver;
import org.osmdroid.util.GeoPoint;

class MapOsmdroidFragment$1 implements MapEventsReceiver {
    final MapOsmdroidFragment fragment;

    MapOsmdroidFragment$1(MapOsmdroidFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean singleTapConfirmedHelper(GeoPoint p) {
        // Any tap on the map closes open marker info windows.
        InfoWindow.closeAllInfoWindowsOn(fragment.mapView);
        // false leaves the tap unconsumed so other overlays still receive it.
        return false;
    }

    @Override
    public boolean longPressHelper(GeoPoint p) {
        return false;
    }
}
