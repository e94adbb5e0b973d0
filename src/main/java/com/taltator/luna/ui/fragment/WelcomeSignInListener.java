/*
 * Sends the welcome screen's sign-in tap to the presenter, read at click time.
 */
package com.taltator.luna.ui.fragment;

import android.view.View;

class WelcomeSignInListener implements View.OnClickListener {
final LunaWelcomeFragment fragment;

WelcomeSignInListener(LunaWelcomeFragment fragment) {
  this.fragment = fragment;
}

@Override public void onClick(View v) {
  fragment.presenter.onSignInClicked();
}
}
