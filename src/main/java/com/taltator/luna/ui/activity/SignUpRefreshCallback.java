/*
 * Handles a token refresh made for sign-up: a new token makes the sign-up delegate retry the
 * sign-up, and a failure reports the error with firstLogin passed as true.
 */
package com.taltator.luna.ui.activity;

import com.taltator.luna.common.error.LunaError;
import com.taltator.luna.data.api.RefreshTokenCallback;
import com.taltator.luna.data.model.LunaTokenResponse;

class SignUpRefreshCallback extends RefreshTokenCallback {
  final LunaLoginActivity activity;

  SignUpRefreshCallback(LunaLoginActivity activity) {
    this.activity = activity;
  }

  @Override public void onTokenRefreshed(LunaTokenResponse token) {
    activity.presenter.getSignUpDelegate().retrySignUp();
  }

  @Override public void onRefreshError(LunaError error) {
    activity.presenter.getSignUpDelegate().onError(error, true);
  }
}
