package com.taltator.luna.ui.fragment;

import android.view.View;

/**
 * Forwards the need-help tap (tv_need_help) to the presenter, which opens the help screen.
 */
class SignInNeedHelpListener implements View.OnClickListener {
final LunaSignInFragment fragment;

SignInNeedHelpListener(LunaSignInFragment fragment) {
  this.fragment = fragment;
}

@Override public void onClick(View v) {
  fragment.presenter.onNeedHelpClicked();
}
}
