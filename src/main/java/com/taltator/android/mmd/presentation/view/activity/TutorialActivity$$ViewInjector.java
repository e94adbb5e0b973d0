package com.taltator.android.mmd.presentation.view.activity;

import android.view.View;

import butterknife.ButterKnife;

// Generated code from Butter Knife. Do not modify!
public class TutorialActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.taltator.android.mmd.presentation.view.activity.TutorialActivity target, Object source) {
    // Views declared by the base class are bound first, then this screen's own views.
    BaseActivity$$ViewInjector.inject(finder, target, source);

    View view;
    // findRequiredView fails at once if a view is absent; the text only names the field in that
    // error.
    view = finder.findRequiredView(source, 2131624087, "field 'vpTutorial'");
    target.pager = (android.support.v4.view.ViewPager) view;
    view = finder.findRequiredView(source, 2131624088, "field 'indicator'");
    target.indicator = (com.viewpagerindicator.CirclePageIndicator) view;
    view = finder.findRequiredView(source, 2131624089, "field 'btStart' and method 'clickStart'");
    target.startButton = (android.widget.Button) view;
    view.setOnClickListener(
      new TutorialActivity$$ViewInjector$1(target));
  }

  /**
   * Clears the view references so the activity stops holding the views after they are torn down.
   */
  public static void reset(com.taltator.android.mmd.presentation.view.activity.TutorialActivity target) {
    BaseActivity$$ViewInjector.reset(target);
    target.pager = null;
    target.indicator = null;
    target.startButton = null;
  }
}
