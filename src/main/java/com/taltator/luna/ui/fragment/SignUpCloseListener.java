/*
 * Sends a sign-up close tap to the presenter, reading it from the fragment each click.
 */
package com.taltator.luna.ui.fragment;

import android.view.View;

class SignUpCloseListener implements View.OnClickListener {
final LunaSignUpFragment fragment;

SignUpCloseListener(LunaSignUpFragment fragment) {
  this.fragment = fragment;
}

@Override public void onClick(View v) {
  fragment.presenter.onCloseClicked();
}
}
