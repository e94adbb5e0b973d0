/*
 * Routes a sign-in result back to the activity's presenter: success goes to onLoginSuccess, and
 * errors go to the sign-in delegate with the firstLogin flag captured when the request was made.
 */
package com.taltator.luna.ui.activity;

import com.taltator.luna.common.error.LunaError;
import com.taltator.luna.data.api.UserAuthCallback;

class SignInAuthCallback implements UserAuthCallback {
  final LunaLoginActivity activity;

  final boolean firstLogin;

  SignInAuthCallback(LunaLoginActivity activity, boolean firstLogin) {
    this.activity = activity;
    this.firstLogin = firstLogin;
  }

  @Override public void onAuthSuccess() {
    activity.presenter.onLoginSuccess();
  }

  @Override public void onAuthError(LunaError error) {
    activity.presenter.getSignInDelegate().onError(error, firstLogin);
  }
}
