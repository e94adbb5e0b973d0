package com.taltator.luna.ui.fragment;

import android.view.View;

/**
 * Forwards a tap to the presenter's third help action. The presenter is read on each click.
 */
class NeedHelpThirdOptionListener implements View.OnClickListener {
final LunaNeedHelpFragment fragment;

NeedHelpThirdOptionListener(LunaNeedHelpFragment fragment) {
  this.fragment = fragment;
}

@Override public void onClick(View v) {
  fragment.presenter.getNeedHelpActions().openUnlockPage();
}
}
