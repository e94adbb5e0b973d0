package com.taltator.luna;

import android.content.Context;
import android.util.Log;

import com.taltator.luna.data.api.UserAuthCallback;
import com.taltator.luna.data.model.LunaUser;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Retrofit callback for sign-up. The new user is signed in by the server, so a success goes on to
 * authorize it for scope; the callback hears only the outcome of that.
 */
class SignUpUserCallback implements Callback<LunaUser> {
  final LunaAPIManager manager;
  final Context context;
  final String scope;
  final UserAuthCallback callback;

  SignUpUserCallback(LunaAPIManager manager, Context context, String scope, UserAuthCallback callback) {
    this.manager = manager;
    this.context = context;
    this.scope = scope;
    this.callback = callback;
  }

  @Override public void success(LunaUser user, Response response) {
    manager.authorizeUser(context, scope, callback);
  }

  @Override public void failure(RetrofitError error) {
    Log.e("lpmluna", "signUpUser", error);

    callback.onAuthError(manager.toLunaError(context, error));
  }

}
