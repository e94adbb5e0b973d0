package com.taltator.android.mmd.presentation.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SettingsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SettingsActivity target, Object source) {
    // Base class views are bound first, then this screen's own.
    BaseActivity$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, 2131624079, "field 'tvVersion'");
    target.versionText = (TextView) view;
    // Every clickable row is required, so a layout missing any of these ids fails during inject.
    view = finder.findRequiredView(source, 2131624081, "method 'clickAboutLP'");
    view.setOnClickListener(
      new SettingsActivity$$ViewInjector$1(target)
    );
    view = finder.findRequiredView(source, 2131624085, "method 'clickPrivacy'");
    view.setOnClickListener(
      new SettingsActivity$$ViewInjector$2(target)
    );
    view = finder.findRequiredView(source, 2131624083, "method 'clickFeedback'");
    view.setOnClickListener(
      new SettingsActivity$$ViewInjector$3(target)
    );
    view = finder.findRequiredView(source, 2131624080, "method 'clickAboutApp'");
    view.setOnClickListener(
      new SettingsActivity$$ViewInjector$4(target)
    );
    view = finder.findRequiredView(source, 2131624084, "method 'clickImageCredit'");
    view.setOnClickListener(
      new SettingsActivity$$ViewInjector$5(target)
    );
    view = finder.findRequiredView(source, 2131624082, "method 'clickTutorial'");
    view.setOnClickListener(
      new SettingsActivity$$ViewInjector$6(target)
    );
  }

  /**
   * Only versionText is cleared. The click listeners stay attached to their views.
   */
  public static void reset(SettingsActivity target) {
    BaseActivity$$ViewInjector.reset(target);

    target.versionText = null;
  }
}
