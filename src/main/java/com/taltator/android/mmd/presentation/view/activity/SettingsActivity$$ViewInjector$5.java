package com.taltator.android.mmd.presentation.view.activity;

import android.view.View;

/**
 * Click listener that calls clickImageCredit on the activity it was built with.
 */
final class SettingsActivity$$ViewInjector$5 implements View.OnClickListener {
  final SettingsActivity activity;

  SettingsActivity$$ViewInjector$5(SettingsActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.clickImageCredit();
  }
}
