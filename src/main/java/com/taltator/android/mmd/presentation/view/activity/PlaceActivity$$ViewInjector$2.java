package com.taltator.android.mmd.presentation.view.activity;

import android.view.View;

/**
 * Click handler moving the pager forward through showNextPlace.
 */
final class PlaceActivity$$ViewInjector$2 implements View.OnClickListener {
  final PlaceActivity activity;
  PlaceActivity$$ViewInjector$2(PlaceActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.showNextPlace();
  }
}
