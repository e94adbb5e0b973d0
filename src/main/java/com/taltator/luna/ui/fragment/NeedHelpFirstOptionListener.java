package com.taltator.luna.ui.fragment;

import android.view.View;

/**
 * Forwards a tap to the presenter's first help action. The presenter is looked up at click time.
 */
class NeedHelpFirstOptionListener implements View.OnClickListener {
final LunaNeedHelpFragment fragment;

NeedHelpFirstOptionListener(LunaNeedHelpFragment fragment) {
  this.fragment = fragment;
}

@Override public void onClick(View v) {
  fragment.presenter.getNeedHelpActions().openPasswordResetPage();
}
}
