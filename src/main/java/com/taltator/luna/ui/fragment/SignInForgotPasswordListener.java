package com.taltator.luna.ui.fragment;

import android.view.View;

/**
 * Forwards the forgot-password tap to the sign-in actions the presenter supplies.
 */
class SignInForgotPasswordListener implements View.OnClickListener {
final LunaSignInFragment fragment;

SignInForgotPasswordListener(LunaSignInFragment fragment) {
  this.fragment = fragment;
}

@Override public void onClick(View v) {
  fragment.presenter.getSignInDelegate().submitSignIn();
}
}
