/*
 * Binds PlaceAdapter.ViewHolder's six fields to views found by id in source, casting each to the
 * field's type: lock and placeholder icons, photo, name, the underlined transit text and the top
 * border. findRequiredView fails with the quoted field name when an id is absent, and a view of
 * the wrong class fails at the cast. reset clears all six so the holder stops referencing the
 * views.
 */
package com.taltator.android.mmd.presentation.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.taltator.android.mmd.R;

public class PlaceAdapter$ViewHolder$$ViewInjector {
  public static void inject(Finder finder, final PlaceAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivLock, "field 'ivLock'");
    target.lockIcon = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.ivPlaceholder, "field 'ivPlaceholder'");
    target.placeholder = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.ivPhoto, "field 'ivPhoto'");
    target.photo = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.name = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tvTransitDuration, "field 'tvTransitDuration'");
    target.transitDuration = (com.taltator.android.mmd.presentation.view.custom.LPUnderlinedTextView) view;
    view = finder.findRequiredView(source, R.id.vTopBrightBorder, "field 'vTopBrightBorder'");
    target.topBorder = view;
  }

  public static void reset(PlaceAdapter.ViewHolder target) {
    target.lockIcon = null;
    target.placeholder = null;
    target.photo = null;
    target.name = null;
    target.transitDuration = null;
    target.topBorder = null;
  }
}
