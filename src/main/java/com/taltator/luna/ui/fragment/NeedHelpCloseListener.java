/*
 * Sends a tap to the presenter's close action, reading the presenter from the fragment each click.
 */
package com.taltator.luna.ui.fragment;

import android.view.View;

class NeedHelpCloseListener implements View.OnClickListener {
final LunaNeedHelpFragment fragment;

NeedHelpCloseListener(LunaNeedHelpFragment fragment) {
  this.fragment = fragment;
}

@Override public void onClick(View v) {
  fragment.presenter.onCloseClicked();
}
}
