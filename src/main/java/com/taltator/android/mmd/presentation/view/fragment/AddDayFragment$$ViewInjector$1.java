package com.taltator.android.mmd.presentation.view.fragment;

import android.view.View;

/**
 * Forwards a click to addDay. The clicked view is not used.
 */
final class AddDayFragment$$ViewInjector$1 implements View.OnClickListener {
  final AddDayFragment fragment;

  AddDayFragment$$ViewInjector$1(AddDayFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View view) {
    fragment.addDay();
  }
}
