/*
 * Binds CityAdapter.ViewHolder's fields to the photo, name and top-border views found by id in
 * source; findRequiredView fails with the quoted field description when an id is missing. reset
 * nulls the fields so the holder drops its view references.
 */
package com.taltator.android.mmd.presentation.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife.Finder;

import com.taltator.android.mmd.R;

public class CityAdapter$ViewHolder$$ViewInjector {
  public static void inject(Finder finder, final CityAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivPhoto, "field 'ivPhoto'");
    target.photo = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.name = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.vTopBrightBorder, "field 'vTopBrightBorder'");
    target.topBorder = view;
  }

  public static void reset(CityAdapter.ViewHolder target) {
    target.photo = null;
    target.name = null;
    target.topBorder = null;
  }
}
