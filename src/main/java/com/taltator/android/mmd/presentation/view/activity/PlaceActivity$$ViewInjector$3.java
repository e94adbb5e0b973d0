package com.taltator.android.mmd.presentation.view.activity;

import android.view.View;

/**
 * Click handler moving the pager back through showPreviousPlace.
 */
final class PlaceActivity$$ViewInjector$3 implements View.OnClickListener {
  final PlaceActivity activity;
  PlaceActivity$$ViewInjector$3(PlaceActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.showPreviousPlace();
  }
}
