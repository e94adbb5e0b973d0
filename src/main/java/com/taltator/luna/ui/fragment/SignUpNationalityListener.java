/*
 * Sends a tap on the nationality row to the presenter, which is read from the fragment each click.
 */
package com.taltator.luna.ui.fragment;

import android.view.View;

class SignUpNationalityListener implements View.OnClickListener {
final LunaSignUpFragment fragment;

SignUpNationalityListener(LunaSignUpFragment fragment) {
  this.fragment = fragment;
}

@Override public void onClick(View v) {
  fragment.presenter.onNationalityClicked();
}
}
