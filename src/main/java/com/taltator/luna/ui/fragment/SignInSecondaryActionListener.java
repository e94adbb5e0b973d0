package com.taltator.luna.ui.fragment;

import android.view.View;

/**
 * Forwards the secondary-action tap to the sign-in actions the presenter supplies.
 */
class SignInSecondaryActionListener implements View.OnClickListener {
final LunaSignInFragment fragment;

SignInSecondaryActionListener(LunaSignInFragment fragment) {
  this.fragment = fragment;
}

@Override public void onClick(View v) {
  fragment.presenter.onNeedHelpClicked();
}
}
