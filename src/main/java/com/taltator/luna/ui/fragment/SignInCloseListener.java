/*
 * Sends a sign-in close tap to the presenter, reading it from the fragment each click.
 */
package com.taltator.luna.ui.fragment;

import android.view.View;

class SignInCloseListener implements View.OnClickListener {
final LunaSignInFragment fragment;

SignInCloseListener(LunaSignInFragment fragment) {
  this.fragment = fragment;
}

@Override public void onClick(View v) {
  fragment.presenter.onCloseClicked();
}
}
