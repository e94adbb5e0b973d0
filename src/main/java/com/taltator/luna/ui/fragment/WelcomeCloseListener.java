/*
 * Sends the welcome screen's close tap to the presenter, read from the fragment each click.
 */
package com.taltator.luna.ui.fragment;

import android.view.View;

class WelcomeCloseListener implements View.OnClickListener {
final LunaWelcomeFragment fragment;

WelcomeCloseListener(LunaWelcomeFragment fragment) {
  this.fragment = fragment;
}

@Override public void onClick(View v) {
  fragment.presenter.onCloseClicked();
}
}
