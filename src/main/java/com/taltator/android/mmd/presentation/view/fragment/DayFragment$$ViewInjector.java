package com.taltator.android.mmd.presentation.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class DayFragment$$ViewInjector {
  /**
   * Binds twelve views by id. The description strings name the target field or method.
   */
  public static void inject(ButterKnife.Finder finder, final DayFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624132, "field 'tvMorningName'");
    target.morningName = (TextView)view;
    view = finder.findRequiredView(source, 2131624130, "field 'ivMorningPhoto'");
    target.morningPhoto = (ImageView)view;
    view = finder.findRequiredView(source, 2131624129, "field 'ivMorningPlaceholder'");
    target.morningPlaceholder = (ImageView)view;
    view = finder.findRequiredView(source, 2131624136, "field 'tvAfternoonName'");
    target.afternoonName = (TextView)view;
    view = finder.findRequiredView(source, 2131624134, "field 'ivAfternoonPhoto'");
    target.afternoonPhoto = (ImageView)view;
    view = finder.findRequiredView(source, 2131624133, "field 'ivAfternoonPlaceholder'");
    target.afternoonPlaceholder = (ImageView)view;
    view = finder.findRequiredView(source, 2131624140, "field 'tvEveningName'");
    target.eveningName = (TextView)view;
    view = finder.findRequiredView(source, 2131624138, "field 'ivEveningPhoto'");
    target.eveningPhoto = (ImageView)view;
    view = finder.findRequiredView(source, 2131624137, "field 'ivEveningPlaceholder'");
    target.eveningPlaceholder = (ImageView)view;
    view = finder.findRequiredView(source, 2131624131, "field 'tvMorningType'");
    target.morningType = (TextView)view;
    view = finder.findRequiredView(source, 2131624135, "field 'tvAfternoonType'");
    target.afternoonType = (TextView)view;
    view = finder.findRequiredView(source, 2131624139, "field 'tvEveningType'");
    target.eveningType = (TextView)view;
    // Clicks on this view go to onPlacesClick.
    view = finder.findRequiredView(source, 2131624128, "method 'click'");
    view.setOnClickListener(new DayFragment$$ViewInjector$1(target));
  }

  /**
   * Must null every field that inject sets, so no destroyed view is held after onDestroyView.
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
}
