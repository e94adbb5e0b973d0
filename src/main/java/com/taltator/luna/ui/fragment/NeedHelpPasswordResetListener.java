package com.taltator.luna.ui.fragment;

import android.view.View;

/**
 * Forwards a tap to the presenter's password reset page action. The presenter is looked up at
 * click time.
 */
class NeedHelpPasswordResetListener implements View.OnClickListener {
final LunaNeedHelpFragment fragment;

NeedHelpPasswordResetListener(LunaNeedHelpFragment fragment) {
  this.fragment = fragment;
}

@Override public void onClick(View v) {
  fragment.presenter.getNeedHelpActions().openPasswordResetPage();
}
}
