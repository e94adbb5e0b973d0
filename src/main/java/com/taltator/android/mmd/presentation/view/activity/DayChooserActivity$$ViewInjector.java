/*
 * Binds the day chooser layout's views to DayChooserActivity fields and wires three buttons to its
 * click methods, and reset undoes the binding by nulling the same fields. Both first delegate to
 * the BaseActivity injector so that inherited fields are handled too. Every lookup is required, so
 * a missing view id makes the finder fail with the quoted description naming the field and, where
 * present, the method.
 */
package com.taltator.android.mmd.presentation.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltator.android.mmd.R;
import com.taltator.android.mmd.presentation.view.custom.MultiViewPager;

public class DayChooserActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.taltator.android.mmd.presentation.view.activity.DayChooserActivity target, Object source) {
    com.taltator.android.mmd.presentation.view.activity.BaseActivity$$ViewInjector.inject(finder, target, source);
    target.falsePager = (ImageView) finder.findRequiredView(source, R.id.ivFalsePager, "field 'ivFalsePager'");
    target.daysPager = (MultiViewPager) finder.findRequiredView(source, R.id.vpDays, "field 'vpDays'");
    target.dayNameView = (TextView) finder.findRequiredView(source, R.id.tvDayName, "field 'tvDayName'");
    target.dayCountView = (TextView) finder.findRequiredView(source, R.id.tvDayCount, "field 'tvDayCount'");
    target.dayNumView = (TextView) finder.findRequiredView(source, R.id.tvDayNum, "field 'tvDayNum'");
    target.backgroundView = (ImageView) finder.findRequiredView(source, R.id.iv_background, "field 'ivBackground'");
    // One local is reused for the three clickable views, because each needs both a field
    // assignment and a listener.
    View view;
    view = finder.findRequiredView(source, R.id.ibDelete, "field 'ibDelete' and method 'clickDelete'");
    target.deleteButton = (ImageButton) view;
    // The click is forwarded to clickDelete on the captured target, and the listener keeps that
    // reference even after reset nulls the fields.
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View clicked) {
        target.clickDelete();
      }
    });
    target.footerLayout = (RelativeLayout) finder.findRequiredView(source, R.id.rlFooter, "field 'rlFooter'");
    target.loadingLayout = (FrameLayout) finder.findRequiredView(source, R.id.flLoading, "field 'flLoading'");
    view = finder.findRequiredView(source, R.id.ibAddDay, "field 'ibAddDay' and method 'clickAddDay'");
    target.addDayButton = (ImageButton) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View clicked) {
        target.clickAddDay();
      }
    });
    view = finder.findRequiredView(source, R.id.ibBack, "field 'ibBack' and method 'clickBack'");
    target.backButton = (ImageButton) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View clicked) {
        target.clickBack();
      }
    });
  }

  /**
   * Clears every field set by inject, after the BaseActivity fields, so the views can be released;
   * the listeners set on the views are not removed here.
   */
  public static void reset(com.taltator.android.mmd.presentation.view.activity.DayChooserActivity target) {
    com.taltator.android.mmd.presentation.view.activity.BaseActivity$$ViewInjector.reset(target);
    target.falsePager = null;
    target.daysPager = null;
    target.dayNameView = null;
    target.dayCountView = null;
    target.dayNumView = null;
    target.backgroundView = null;
    target.deleteButton = null;
    target.footerLayout = null;
    target.loadingLayout = null;
    target.addDayButton = null;
    target.backButton = null;
  }
}
