package com.taltator.luna.ui.fragment;

import android.view.View;

/**
 * Forwards a tap to the presenter's second help action. The presenter is read on each click.
 */
class NeedHelpSecondOptionListener implements View.OnClickListener {
final LunaNeedHelpFragment fragment;

NeedHelpSecondOptionListener(LunaNeedHelpFragment fragment) {
  this.fragment = fragment;
}

@Override public void onClick(View v) {
  fragment.presenter.getNeedHelpActions().openConfirmationPage();
}
}
