package com.taltator.luna.ui.fragment;

import android.view.View;

/**
 * Forwards a tap to the presenter's unlock page action. The presenter is read on each click.
 */
class NeedHelpUnlockListener implements View.OnClickListener {
final LunaNeedHelpFragment fragment;

NeedHelpUnlockListener(LunaNeedHelpFragment fragment) {
  this.fragment = fragment;
}

@Override public void onClick(View v) {
  fragment.presenter.getNeedHelpActions().openUnlockPage();
}
}
