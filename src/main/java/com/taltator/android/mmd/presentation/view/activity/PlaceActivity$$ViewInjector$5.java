package com.taltator.android.mmd.presentation.view.activity;

import android.view.View;

/**
 * Click handler forwarding to onCityInfoClicked, which requests the non-bundle IAP.
 */
final class PlaceActivity$$ViewInjector$5 implements View.OnClickListener {
  final PlaceActivity activity;
  PlaceActivity$$ViewInjector$5(PlaceActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onCityInfoClicked();
  }
}
