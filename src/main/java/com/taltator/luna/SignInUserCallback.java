package com.taltator.luna;

import android.content.Context;
import android.util.Log;

import com.taltator.luna.data.api.UserAuthCallback;
import com.taltator.luna.data.model.LunaTokenResponse;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Retrofit callback for sign-in that keeps scope so it can be passed on once the token request
 * succeeds.
 */
class SignInUserCallback implements Callback<LunaTokenResponse> {
  final LunaAPIManager manager;
  final Context context;
  final String scope;
  final UserAuthCallback callback;

  SignInUserCallback(LunaAPIManager manager, Context context, String scope, UserAuthCallback callback) {
    this.manager = manager;
    this.context = context;
    this.scope = scope;
    this.callback = callback;
  }

  @Override public void success(LunaTokenResponse lunaTokenResponse, Response response) {
    handleSignInResponse(lunaTokenResponse, response);
  }

  public void handleSignInResponse(LunaTokenResponse lunaTokenResponse, Response response) {
    // The callback is not notified here on success; it is handed to authorizeUser along with
    // scope.
    manager.authorizeUser(context, scope, callback);
  }

  @Override public void failure(RetrofitError error) {
    Log.e("lpmluna", "signInUser", error);

    callback.onAuthError(manager.toLunaError(context, error));
  }

}
