/*
 * Fragment that shows an "add day" tile for one city. The city travels through the arguments
 * bundle from newInstance to onCreate. A tap, wired by the view injector, asks the Navigator to
 * open the add-day screen with the host activity's current days and logs the click.
 */
package com.taltator.android.mmd.presentation.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.taltator.android.mmd.R;
import com.taltator.android.mmd.data.model.City;
import com.taltator.android.mmd.module.ForApplication;
import com.taltator.android.mmd.presentation.view.activity.DayChooserActivity;
import com.taltator.android.mmd.util.LayoutUtil;
import com.taltator.android.mmd.util.Navigator;
import com.taltator.android.mmd.util.SvgUtil;

import javax.inject.Inject;

public class AddDayFragment extends BaseFragment {

  @Inject Navigator navigator;
  @Inject @ForApplication Context context;

  // Bound by AddDayFragment$$ViewInjector.
  TextView addDayText;
  private City city;

  public static AddDayFragment newInstance(City city) {
    AddDayFragment fragment = new AddDayFragment();
    Bundle args = new Bundle();
    args.putParcelable("extra:city", city);
    fragment.setArguments(args);
    return fragment;
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_add_day;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Reads back the same "extra:city" key that newInstance writes; a fragment built with the bare
    // constructor has no arguments and fails here.
    city = getArguments().getParcelable("extra:city");
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    // super binds the views first, so addDayText is non-null below.
    super.onViewCreated(view, savedInstanceState);
    addDayText.setCompoundDrawablesWithIntrinsicBounds(
        null,
        SvgUtil.getDrawable(R.raw.ic_add_day,
            LayoutUtil.dpToPx(context, 40),
            LayoutUtil.dpToPx(context, 40),
            0),
        null,
        null);
  }

  void addDay() {
    // Assumes the host is a DayChooserActivity; any other activity throws ClassCastException.
    navigator.navigateToAddDay(city, ((DayChooserActivity) getActivity()).getDays());
    analytics.trackAddDayClicked(city.getName());
  }
}
