/*
 * Binds the modal's text view and loading overlay from the layout, after the BaseActivity injector
 * has bound the inherited views. Both lookups are required, so a missing id fails during binding,
 * and reset clears both fields after clearing the inherited ones.
 */
package com.taltator.android.mmd.presentation.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltator.android.mmd.R;

public class SettingsModalActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SettingsModalActivity target, Object source) {
    // Base-class views are bound before this class's own views.
    BaseActivity$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_text, "field 'tvText'");
    target.textView = (TextView) view;
    view = finder.findRequiredView(source, R.id.flLoading, "field 'flLoading'");
    target.loadingLayout = (FrameLayout) view;
  }

  public static void reset(SettingsModalActivity target) {
    BaseActivity$$ViewInjector.reset(target);

    target.textView = null;
    target.loadingLayout = null;
  }
}
