/*
 * Fragment that shows one itinerary day as three slots: morning, afternoon and evening.
 * newInstance packs the Day and City into the arguments. onCreate runs after BaseFragment has
 * injected the presenter; it hands both to DayPresenter along with this fragment as its view, then
 * starts it under a tag unique to the day. Loaded places arrive as a DayPlacesEvent on the main
 * thread, are matched by that tag and passed to the presenter. showPlaces, the PresenterUI
 * callback, reads them back from the presenter to fill the slots.
 */
package com.taltator.android.mmd.presentation.view.fragment;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.taltator.android.mmd.R;
import com.taltator.android.mmd.data.model.City;
import com.taltator.android.mmd.data.model.Day;
import com.taltator.android.mmd.data.model.Place;
import com.taltator.android.mmd.module.ForApplication;
import com.taltator.android.mmd.presentation.events.DayPlacesEvent;
import com.taltator.android.mmd.presentation.presenter.DayPresenter;
import com.taltator.android.mmd.util.LayoutUtil;
import com.taltator.android.mmd.util.SvgUtil;

import java.util.List;

import javax.inject.Inject;

public class DayFragment extends BaseFragment implements DayPresenter.PresenterUI {

  @Inject DayPresenter presenter;
  @Inject @ForApplication Context context;

  // Views below are bound by DayFragment$$ViewInjector.
  TextView morningName;
  ImageView morningPhoto;
  ImageView morningPlaceholder;
  TextView afternoonName;
  ImageView afternoonPhoto;
  ImageView afternoonPlaceholder;
  TextView eveningName;
  ImageView eveningPhoto;
  ImageView eveningPlaceholder;
  TextView morningType;
  TextView afternoonType;
  TextView eveningType;
  /**
   * Starts as the class's simple name; onCreate appends the day id.
   */
  String tag = DayFragment.class.getSimpleName();

  public static DayFragment newInstance(Day day, City city) {
    DayFragment fragment = new DayFragment();
    Bundle args = new Bundle();
    args.putParcelable("extra:day", day);
    args.putParcelable("extra:city", city);
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    final Day day = getArguments().getParcelable("extra:day");
    // For example, a day with id 7 gives "DayFragment7", so each DayFragment handles only events
    // for its own day.
    tag = tag + day.getId();
    presenter.setDay(day);
    presenter.setCity((City) getArguments().getParcelable("extra:city"));
    presenter.setView(this);
    presenter.start(tag);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setupColors();
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_day;
  }

  public void onPlacesClick() {
    presenter.navigateToDay();
    analytics.trackDayOpened();
  }

  public void onEventMainThread(DayPlacesEvent event) {
    // Every registered DayFragment receives each DayPlacesEvent; TextUtils.equals also handles a
    // null tag on the event without throwing.
    if (TextUtils.equals(event.getTag(), tag)) {
      presenter.onPlacesLoaded(event.getPlaces());
    }
  }

  @Override public void showPlaces() {
    List<Place> places = presenter.getPlaces();
    // Any other count leaves all three slots untouched; index 0 fills morning, 1 afternoon and 2
    // evening.
    if (places.size() == 3) {
      bindPlace(places.get(0), morningName, morningPhoto);
      bindPlace(places.get(1), afternoonName, afternoonPhoto);
      bindPlace(places.get(2), eveningName, eveningPhoto);
    }
  }

  private void bindPlace(Place place, TextView name, ImageView photo) {
    name.setText(place.getName());
    // Glide.with(this) ties the request to this fragment's lifecycle; the photo is requested at
    // 1000 by 1000, faded in and center-cropped into the view.
    Glide.with(this).load(place
        .getPhotoURL(1000, 1000)).animate(android.R.anim.fade_in).centerCrop().into(photo);
  }

  /**
   * Called from onViewCreated after super has bound the views. Each type label's background must
   * be a GradientDrawable, such as a shape drawable, or the cast throws.
   */
  private void setupColors() {
    ((GradientDrawable) morningType.getBackground()).setColor(getResources().getColor(R.color.morning_background_color));
    ((GradientDrawable) afternoonType.getBackground()).setColor(getResources().getColor(R.color.afternoon_background_color));
    ((GradientDrawable) eveningType.getBackground()).setColor(getResources().getColor(R.color.evening_background_color));
    // The type strings select each slot's colours through Place's helpers.
    bindPlaceholder(morningPlaceholder, "Morning");
    bindPlaceholder(afternoonPlaceholder, "Afternoon");
    bindPlaceholder(eveningPlaceholder, "Evening");
  }

  /**
   * Fills the slot with a type-specific background colour and a 40 by 32 dp placeholder icon,
   * tinted with the type colour and a darker default colour.
   */
  private void bindPlaceholder(ImageView placeholder, String type) {
    placeholder.setBackgroundColor(Place.getPlaceholderBackgroundColorByType(getActivity(), type));
    placeholder.setImageDrawable(
        SvgUtil.createColoredDrawable(R.raw.placeholder,
            LayoutUtil.dpToPx(getActivity(), 40),
            LayoutUtil.dpToPx(getActivity(), 32),
            0,
            Place.getPlaceholderColorByType(getActivity(), type),
            getResources().getColor(R.color.placeholder_default_color_darker)));
  }
}
