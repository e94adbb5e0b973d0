/*
 * Sends a tap on the country screen's close control to the presenter, which is read at click time.
 */
package com.taltator.luna.ui.fragment;

import android.view.View;

class SelectCountryCloseListener implements View.OnClickListener {
final LunaSelectCountryFragment fragment;

SelectCountryCloseListener(LunaSelectCountryFragment fragment) {
  this.fragment = fragment;
}

@Override public void onClick(View v) {
  fragment.presenter.onCloseClicked();
}
}
