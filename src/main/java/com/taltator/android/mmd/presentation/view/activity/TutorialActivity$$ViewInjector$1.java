package com.taltator.android.mmd.presentation.view.activity;

import android.view.View;

// Generated code from Butter Knife. Do not modify!
final class TutorialActivity$$ViewInjector$1 implements android.view.View.OnClickListener {
  /**
   * The activity is held for as long as the button keeps this listener.
   */
  final TutorialActivity activity;

  TutorialActivity$$ViewInjector$1(TutorialActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(
    View view) {
    activity.clickStart();
  }
}
