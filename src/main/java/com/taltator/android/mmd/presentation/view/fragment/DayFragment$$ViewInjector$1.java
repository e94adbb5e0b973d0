package com.taltator.android.mmd.presentation.view.fragment;

import android.view.View;

/**
 * Forwards a click to onPlacesClick. The view argument is ignored.
 */
final class DayFragment$$ViewInjector$1 implements View.OnClickListener {
  final DayFragment fragment;

  DayFragment$$ViewInjector$1(DayFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View view) {
    fragment.onPlacesClick();
  }
}
