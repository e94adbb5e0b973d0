/*
 * Sends the continue tap to the presenter, read from the success fragment at click time.
 */
package com.taltator.luna.ui.fragment;

import android.view.View;

class SuccessLoginContinueListener implements View.OnClickListener {
final LunaSuccessLoginFragment fragment;

SuccessLoginContinueListener(LunaSuccessLoginFragment fragment) {
  this.fragment = fragment;
}

@Override public void onClick(View v) {
  fragment.presenter.onContinueClicked();
}
}
