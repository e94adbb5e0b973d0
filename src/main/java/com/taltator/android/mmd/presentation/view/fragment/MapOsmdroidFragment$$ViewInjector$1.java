package com.taltator.android.mmd.presentation.view.fragment;

import android.view.View;

/**
 * Forwards clicks on the position button to recenterOnLocation.
 */
final class MapOsmdroidFragment$$ViewInjector$1 implements android.view.View.OnClickListener {
  final MapOsmdroidFragment fragment;

  MapOsmdroidFragment$$ViewInjector$1(MapOsmdroidFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    this.fragment.recenterOnLocation();
  }
}
