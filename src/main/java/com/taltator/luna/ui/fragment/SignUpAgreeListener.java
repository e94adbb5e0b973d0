/*
 * Sends the agree tap to the presenter's sign-up delegate, which is looked up on each click.
 */
package com.taltator.luna.ui.fragment;

import android.view.View;

class SignUpAgreeListener implements View.OnClickListener {
final LunaSignUpFragment fragment;

SignUpAgreeListener(LunaSignUpFragment fragment) {
  this.fragment = fragment;
}

@Override public void onClick(View v) {
  fragment.presenter.getSignUpDelegate().submitSignUp();
}
}
