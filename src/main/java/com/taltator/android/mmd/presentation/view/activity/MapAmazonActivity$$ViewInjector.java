/*
 * Looks up the required mapview view in the inflated layout and stores it on the activity, failing
 * with the given description when the id is absent; reset clears that reference again.
 */
package com.taltator.android.mmd.presentation.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.amazon.geo.maps.MapView;
import com.taltator.android.mmd.R;

public class MapAmazonActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final MapAmazonActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.mapview, "field 'mapview'");
        target.mapView = (MapView) view;
    }

    /**
     * Nulls the map view so nothing keeps using the view after its layout is gone.
     */
    public static void reset(MapAmazonActivity target) {
        target.mapView = null;
    }
}
