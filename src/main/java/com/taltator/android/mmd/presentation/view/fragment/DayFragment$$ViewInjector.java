package com.taltator.android.mmd.presentation.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltator.android.mmd.R;

/**
 * Binds DayFragment's layout to its fields. For each of morning, afternoon and evening it binds a
 * name text, a photo, a placeholder image and a type label, twelve views in all, plus a click
 * listener on the day container that calls onPlacesClick. reset undoes only the field assignments.
 */
public class DayFragment$$ViewInjector {
  /**
   * source is the inflated root view passed by ButterKnife.inject. findRequiredView fails as soon
   * as an id is missing, so the layout must contain every id listed here. The string argument only
   * names the field or method in that failure message.
   */
  public static void inject(ButterKnife.Finder finder, final DayFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvMorningName, "field 'tvMorningName'");
    target.morningName = (TextView)view;
    view = finder.findRequiredView(source, R.id.ivMorningPhoto, "field 'ivMorningPhoto'");
    target.morningPhoto = (ImageView)view;
    view = finder.findRequiredView(source, R.id.ivMorningPlaceholder, "field 'ivMorningPlaceholder'");
    target.morningPlaceholder = (ImageView)view;
    view = finder.findRequiredView(source, R.id.tvAfternoonName, "field 'tvAfternoonName'");
    target.afternoonName = (TextView)view;
    view = finder.findRequiredView(source, R.id.ivAfternoonPhoto, "field 'ivAfternoonPhoto'");
    target.afternoonPhoto = (ImageView)view;
    view = finder.findRequiredView(source, R.id.ivAfternoonPlaceholder, "field 'ivAfternoonPlaceholder'");
    target.afternoonPlaceholder = (ImageView)view;
    view = finder.findRequiredView(source, R.id.tvEveningName, "field 'tvEveningName'");
    target.eveningName = (TextView)view;
    view = finder.findRequiredView(source, R.id.ivEveningPhoto, "field 'ivEveningPhoto'");
    target.eveningPhoto = (ImageView)view;
    view = finder.findRequiredView(source, R.id.ivEveningPlaceholder, "field 'ivEveningPlaceholder'");
    target.eveningPlaceholder = (ImageView)view;
    view = finder.findRequiredView(source, R.id.tvMorningType, "field 'tvMorningType'");
    target.morningType = (TextView)view;
    view = finder.findRequiredView(source, R.id.tvAfternoonType, "field 'tvAfternoonType'");
    target.afternoonType = (TextView)view;
    view = finder.findRequiredView(source, R.id.tvEveningType, "field 'tvEveningType'");
    target.eveningType = (TextView)view;
    // llDay is looked up only to attach the listener; it is not stored, so reset has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.llDay, "method 'onPlacesClick'");
    view.setOnClickListener(new DayClickListener(target));
  }

  /**
   * Called from BaseFragment.onDestroyView through ButterKnife.reset. Nulling the fields drops
   * references to the destroyed view tree while the fragment itself may live on.
   */
  public static void reset(DayFragment target) {
    target.morningName = null;
    target.morningPhoto = null;
    target.morningPlaceholder = null;
    target.afternoonName = null;
    target.afternoonPhoto = null;
    target.afternoonPlaceholder = null;
    target.eveningName = null;
    target.eveningPhoto = null;
    target.eveningPlaceholder = null;
    target.morningType = null;
    target.afternoonType = null;
    target.eveningType = null;
  }

  /**
   * Holds the fragment strongly, so the listener keeps it reachable for as long as the llDay view
   * lives.
   */
  static final class DayClickListener implements View.OnClickListener {
    final DayFragment fragment;

    DayClickListener(DayFragment fragment) {
      this.fragment = fragment;
    }

    @Override public void onClick(View view) {
      fragment.onPlacesClick();
    }
  }
}
