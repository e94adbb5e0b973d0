/*
 * Sends the welcome screen's need-help tap to the presenter, read at click time.
 */
package com.taltator.luna.ui.fragment;

import android.view.View;

class WelcomeNeedHelpListener implements View.OnClickListener {
final LunaWelcomeFragment fragment;

WelcomeNeedHelpListener(LunaWelcomeFragment fragment) {
  this.fragment = fragment;
}

@Override public void onClick(View v) {
  fragment.presenter.onNeedHelpClicked();
}
}
