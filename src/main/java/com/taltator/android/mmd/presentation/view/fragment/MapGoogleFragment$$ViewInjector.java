/*
 * Binds the fragment's views found in source to its fields, casting each to its widget type, and
 * routes ibPosition clicks to clickPosition. reset clears both fields so the fragment keeps no
 * reference to old views.
 */
package com.taltator.android.mmd.presentation.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.taltator.android.mmd.R;

public class MapGoogleFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MapGoogleFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mapView, "field 'mapView'");
    target.mapView = (com.google.android.gms.maps.MapView) view;

    // findRequiredView fails when the id is missing, and the description names the field and the
    // click method for that message.
    view = finder.findRequiredView(source, R.id.ibPosition, "field 'ibPosition' and method 'clickPosition'");
    target.ibPosition = (android.widget.ImageButton) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View view) {
          target.clickPosition();
        }
      });
  }

  public static void reset(MapGoogleFragment target) {
    target.mapView = null;
    target.ibPosition = null;
  }
}
