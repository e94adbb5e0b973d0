package com.taltator.luna.ui.fragment;

import android.view.View;

/**
 * Forwards the continue tap (bt_continue) to the sign-in delegate, which submits the form.
 */
class SignInSubmitListener implements View.OnClickListener {
final LunaSignInFragment fragment;

SignInSubmitListener(LunaSignInFragment fragment) {
  this.fragment = fragment;
}

@Override public void onClick(View v) {
  fragment.presenter.getSignInDelegate().submitSignIn();
}
}
