/*
 * Binds the shared tutorial views onto a TutorialFragment by id and clears them again. inject
 * looks each view up in the source and casts it to its field type. findRequiredView fails with the
 * quoted field name when a view is missing. reset sets all three fields back to null.
 */
package com.taltator.android.mmd.presentation.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.taltator.android.mmd.R;

public class TutorialFragment$$ViewInjector {
  public static void inject(Finder finder, final com.taltator.android.mmd.presentation.view.fragment.TutorialFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_container, "field 'llContainer'");
    target.container = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.titleView = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_text, "field 'tvText'");
    target.textView = (TextView) view;
  }

  public static void reset(com.taltator.android.mmd.presentation.view.fragment.TutorialFragment target) {
    target.container = null;
    target.titleView = null;
    target.textView = null;
  }
}
