/*
 * Handles a token refresh made for sign-in: a new token makes the sign-in delegate retry the
 * sign-in, and a failure reports the error with firstLogin passed as true.
 */
package com.taltator.luna.ui.activity;

import com.taltator.luna.common.error.LunaError;
import com.taltator.luna.data.api.RefreshTokenCallback;
import com.taltator.luna.data.model.LunaTokenResponse;

class SignInRefreshCallback extends RefreshTokenCallback {
  final LunaLoginActivity activity;

  SignInRefreshCallback(LunaLoginActivity activity) {
    this.activity = activity;
  }

  @Override public void onTokenRefreshed(LunaTokenResponse token) {
    activity.presenter.getSignInDelegate().retrySignIn();
  }

  @Override public void onRefreshError(LunaError error) {
    activity.presenter.getSignInDelegate().onError(error, true);
  }
}
