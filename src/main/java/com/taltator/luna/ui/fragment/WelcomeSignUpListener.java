/*
 * Sends the welcome screen's sign-up tap to the presenter, read at click time.
 */
package com.taltator.luna.ui.fragment;

import android.view.View;

class WelcomeSignUpListener implements View.OnClickListener {
final LunaWelcomeFragment fragment;

WelcomeSignUpListener(LunaWelcomeFragment fragment) {
  this.fragment = fragment;
}

@Override public void onClick(View v) {
  fragment.presenter.onSignUpClicked();
}
}
