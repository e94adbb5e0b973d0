package com.taltator.android.mmd.presentation.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SettingsModalActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SettingsModalActivity target, Object source) {
    // Base class views are bound first. Both views below are required, so a missing id fails here.
    BaseActivity$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, 2131624086, "field 'tvText'");
    target.textView = (TextView) view;
    view = finder.findRequiredView(source, 2131624033, "field 'flLoading'");
    target.loadingLayout = (FrameLayout) view;
  }

  /**
   * Clears both references after resetting the base class views.
   */
  public static void reset(SettingsModalActivity target) {
    BaseActivity$$ViewInjector.reset(target);

    target.textView = null;
    target.loadingLayout = null;
  }
}
