package com.taltator.luna;

import android.content.Context;
import android.util.Log;

import com.taltator.luna.data.api.UserAuthCallback;
import com.taltator.luna.data.model.LunaTokenResponse;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Retrofit callback for sign-in that keeps userName so it can be passed on once the token request
 * succeeds.
 */
class SignInUserCallback implements Callback<LunaTokenResponse> {
  final LunaAPIManager manager;
  final Context context;
  final String userName;
  final UserAuthCallback callback;

  SignInUserCallback(LunaAPIManager manager, Context context, String userName, UserAuthCallback callback) {
    this.manager = manager;
    this.context = context;
    this.userName = userName;
    this.callback = callback;
  }

  @Override public void success(LunaTokenResponse lunaTokenResponse, Response response) {
    handleSignInResponse(lunaTokenResponse, response);
  }

  public void handleSignInResponse(LunaTokenResponse lunaTokenResponse, Response response) {
    // The callback is not notified here on success; it is handed to storeAppSettings along with
    // userName.
    manager.storeAppSettings(context, userName, callback);
  }

  @Override public void failure(RetrofitError error) {
    Log.e("lpmluna", "signInUser", error);

    callback.onAuthError(manager.extractErrorResponseMessage(context, error));
  }

}
