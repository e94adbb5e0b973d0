/*
 * Accept-button handler for the reset-password dialog: it dismisses the dialog first, then tells
 * the activity's presenter that the reset was accepted.
 */
package com.taltator.luna.ui.activity;

import android.app.Dialog;
import android.view.View;

class ResetPasswordClickListener implements View.OnClickListener {
  final LunaLoginActivity activity;

  final Dialog dialog;

  ResetPasswordClickListener(LunaLoginActivity activity, Dialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override public void onClick(View view) {
    dialog.dismiss();
    activity.presenter.onResetPasswordAccepted();
  }
}
