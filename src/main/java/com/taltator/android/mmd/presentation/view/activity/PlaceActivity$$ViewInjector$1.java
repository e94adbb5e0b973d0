package com.taltator.android.mmd.presentation.view.activity;

import android.view.View;

/**
 * Close button handler forwarding to initObjectGraph, which exits the screen.
 */
final class PlaceActivity$$ViewInjector$1 implements View.OnClickListener {
  final PlaceActivity activity;
  PlaceActivity$$ViewInjector$1(PlaceActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.initObjectGraph();
  }
}
