package com.taltator.android.mmd.presentation.view.activity;

import android.view.View;

/**
 * Click handler forwarding to onPlacesClicked, which requests the bundle IAP.
 */
final class PlaceActivity$$ViewInjector$6 implements View.OnClickListener {
  final PlaceActivity activity;
  PlaceActivity$$ViewInjector$6(PlaceActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onPlacesClicked();
  }
}
