/*
 * Binds AddDayFragment's views from its inflated layout: tvAddDay becomes addDayText, and a tap on
 * flAddDay calls addDay. findRequiredView fails when an id is missing. reset clears only the text
 * field and leaves the listener on the old view.
 */
package com.taltator.android.mmd.presentation.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltator.android.mmd.R;

public class AddDayFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AddDayFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvAddDay, "field 'tvAddDay'");
    target.addDayText = (TextView)view;
    view = finder.findRequiredView(source, R.id.flAddDay, "method 'addDay'");
    view.setOnClickListener(new AddDayClickListener(target));
  }

  public static void reset(AddDayFragment target) {
    target.addDayText = null;
  }

  static final class AddDayClickListener implements View.OnClickListener {
    final AddDayFragment fragment;

    AddDayClickListener(AddDayFragment fragment) {
      this.fragment = fragment;
    }

    @Override public void onClick(View view) {
      fragment.addDay();
    }
  }
}
