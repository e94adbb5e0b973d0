package com.taltator.android.mmd.presentation.view.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.taltator.android.mmd.R;

public class BaseActivity$$ViewInjector {
  /**
   * The toolbar is optional: a layout without it leaves the field null.
   */
  public static void inject(ButterKnife.Finder finder, final BaseActivity target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.toolbar);
    target.toolbar = (Toolbar) view;
  }

  public static void reset(BaseActivity target) {
    target.toolbar = null;
  }
}
