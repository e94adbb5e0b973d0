/*
 * Binds SearchAdapter.ViewHolder's photo, title and type-indicator fields to views found by id in
 * source; findRequiredView fails with the quoted field name if an id is missing. reset nulls the
 * three fields.
 */
package com.taltator.android.mmd.presentation.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife.Finder;

import com.taltator.android.mmd.R;

public class SearchAdapter$ViewHolder$$ViewInjector {
  public static void inject(Finder finder, final SearchAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivPhoto, "field 'ivPhoto'");
    target.photo = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.title = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.vType, "field 'vType'");
    target.typeIndicator = view;
  }

  public static void reset(SearchAdapter.ViewHolder target) {
    target.photo = null;
    target.title = null;
    target.typeIndicator = null;
  }
}
