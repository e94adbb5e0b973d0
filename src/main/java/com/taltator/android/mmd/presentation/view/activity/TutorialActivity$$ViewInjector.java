/*
 * Binds TutorialActivity's view fields to views in the inflated layout and wires the start
 * button's click to clickStart, while reset clears those fields again; base class views are bound
 * and cleared first, through BaseActivity's injector.
 */
package com.taltator.android.mmd.presentation.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.taltator.android.mmd.R;

// Generated code from Butter Knife. Do not modify!
public class TutorialActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.taltator.android.mmd.presentation.view.activity.TutorialActivity target, Object source) {
    BaseActivity$$ViewInjector.inject(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description when the id is absent, so each of these
    // ids must exist in the layout the activity uses.
    view = finder.findRequiredView(source, R.id.vpTutorial, "field 'vpTutorial'");
    target.pager = (android.support.v4.view.ViewPager) view;
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = (com.viewpagerindicator.CirclePageIndicator) view;
    view = finder.findRequiredView(source, R.id.btStart, "field 'btStart' and method 'clickStart'");
    target.startButton = (android.widget.Button) view;
    view.setOnClickListener(
      new StartClickListener(target));
  }

  public static void reset(com.taltator.android.mmd.presentation.view.activity.TutorialActivity target) {
    BaseActivity$$ViewInjector.reset(target);
    target.pager = null;
    target.indicator = null;
    target.startButton = null;
  }

  /**
   * Holds the activity for as long as the button keeps this listener; every click calls
   * clickStart, which decides whether to act.
   */
  static final class StartClickListener implements android.view.View.OnClickListener {
    final TutorialActivity activity;

    StartClickListener(TutorialActivity activity) {
      this.activity = activity;
    }

    @Override public void onClick(
      View view) {
      activity.clickStart();
    }
  }
}
