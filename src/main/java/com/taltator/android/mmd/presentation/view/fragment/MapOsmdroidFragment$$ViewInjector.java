/*
 * Binds the fragment's position button: inject looks up the required ibPosition view in the
 * source, stores it in the fragment's field and attaches a click listener that calls
 * recenterOnLocation; reset clears the field again.
 */
package com.taltator.android.mmd.presentation.view.fragment;

import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import com.taltator.android.mmd.R;

public class MapOsmdroidFragment$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, MapOsmdroidFragment target, Object source)
  {
    // findRequiredView fails when ibPosition is absent; the message names the field and method
    // that need it.
    View view = finder.findRequiredView(source, R.id.ibPosition, "field 'ibPosition' and method 'recenterOnLocation'");
    target.positionButton = ((ImageButton)view);
    view.setOnClickListener(new PositionClickListener(target));
  }

  public static void reset(MapOsmdroidFragment target)
  {
    target.positionButton = null;
  }

  /**
   * Holds the fragment so clicks can call its package-private recenterOnLocation.
   */
  static final class PositionClickListener implements View.OnClickListener {
    final MapOsmdroidFragment fragment;

    PositionClickListener(MapOsmdroidFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
      this.fragment.recenterOnLocation();
    }
  }
}
