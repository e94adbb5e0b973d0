/*
 * Turns the outcome of one authorize request into a call on the caller's UserAuthCallback. Tokens
 * are stored through the LunaAPIManager before onAuthSuccess runs, and failures are converted into
 * a LunaError by that same manager.
 */
package com.taltator.luna;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.taltator.luna.common.error.LunaError;
import com.taltator.luna.data.api.UserAuthCallback;
import com.taltator.luna.data.model.LunaTokenResponse;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Retrofit callback for the authorize request. Tokens are stored only when the answer echoes the
 * state that was sent; any other answer is reported as error 499.
 */
class AuthorizeUserCallback implements Callback<LunaTokenResponse> {
  final LunaAPIManager manager;
  final String state;
  final Context context;
  final UserAuthCallback callback;

  AuthorizeUserCallback(LunaAPIManager manager, String state, Context context, UserAuthCallback callback) {
    this.manager = manager;
    this.state = state;
    this.context = context;
    this.callback = callback;
  }

  @Override public void success(LunaTokenResponse lunaTokenResponse, Response response) {
    // TextUtils.equals treats two nulls as equal, so an answer without a state matches a request
    // that was sent with a null state.
    if (lunaTokenResponse != null && TextUtils.equals(state, lunaTokenResponse.getState())) {
      manager.storeAuthDetailsInPreferences(context, lunaTokenResponse);
      callback.onAuthSuccess();
    } else {
      callback.onAuthError(new LunaError(499, "The authorization answer does not match its request"));
    }
  }

  @Override public void failure(RetrofitError error) {
    Log.e("lpmluna", "authorizeUser", error);

    // The manager turns the Retrofit error into the LunaError the caller receives, and the log
    // line above keeps the stack trace.
    callback.onAuthError(manager.toLunaError(context, error));
  }

}
