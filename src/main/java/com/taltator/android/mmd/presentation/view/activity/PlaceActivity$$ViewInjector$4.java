package com.taltator.android.mmd.presentation.view.activity;

import android.view.View;

/**
 * Click handler forwarding to onPlaceholderClick, whose body does nothing.
 */
final class PlaceActivity$$ViewInjector$4 implements View.OnClickListener {
  final PlaceActivity activity;
  PlaceActivity$$ViewInjector$4(PlaceActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onPlaceholderClick();
  }
}
