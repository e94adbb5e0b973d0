package com.taltator.luna.ui.fragment;

import android.view.View;

/**
 * Forwards a tap to the presenter's confirmation page action. The presenter is read on each click.
 */
class NeedHelpConfirmationListener implements View.OnClickListener {
final LunaNeedHelpFragment fragment;

NeedHelpConfirmationListener(LunaNeedHelpFragment fragment) {
  this.fragment = fragment;
}

@Override public void onClick(View v) {
  fragment.presenter.getNeedHelpActions().openConfirmationPage();
}
}
