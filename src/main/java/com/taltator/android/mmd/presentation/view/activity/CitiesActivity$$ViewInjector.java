/*
 * Binds CitiesActivity's views from the given source: the base toolbar first, then the cities list
 * and the screen view. Each lookup is required, so a missing id fails with the quoted field name.
 * reset clears them in the same order.
 */
package com.taltator.android.mmd.presentation.view.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.taltator.android.mmd.R;

public class CitiesActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CitiesActivity target, Object source) {
    // Base class views are bound first, then this screen's own.
    BaseActivity$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.lv_cities, "field 'lvCities'");
    target.lvCities = (ListView) view;
    view = finder.findRequiredView(source, R.id.v_screen, "field 'vScreen'");
    target.vScreen = view;
  }

  public static void reset(CitiesActivity target) {
    BaseActivity$$ViewInjector.reset(target);

    target.lvCities = null;
    target.vScreen = null;
  }
}
