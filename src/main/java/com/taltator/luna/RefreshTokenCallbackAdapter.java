/*
 * Turns the result of a Retrofit token-refresh request into calls on a RefreshTokenCallback. On
 * success the tokens are saved through the manager and then passed to onTokenRefreshed. On failure
 * the RetrofitError is converted by manager.toLunaError and passed to onRefreshError.
 */
package com.taltator.luna;

import android.content.Context;

import com.taltator.luna.data.api.RefreshTokenCallback;
import com.taltator.luna.data.model.LunaTokenResponse;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class RefreshTokenCallbackAdapter implements Callback<LunaTokenResponse> {
  final LunaAPIManager manager;
  final Context context;
  final RefreshTokenCallback callback;

  RefreshTokenCallbackAdapter(LunaAPIManager manager, Context context, RefreshTokenCallback callback) {
    this.manager = manager;
    this.context = context;
    this.callback = callback;
  }

  @Override public void success(LunaTokenResponse lunaTokenResponse, Response response) {
    handleTokenResponse(lunaTokenResponse, response);
  }

  public void handleTokenResponse(LunaTokenResponse lunaTokenResponse, Response response) {

    // Stored before onTokenRefreshed, so preferences already hold the new tokens when the
    // callback runs.
    manager.storeAuthDetailsInPreferences(context, lunaTokenResponse);

    callback.onTokenRefreshed(lunaTokenResponse);
  }

  /**
   * Unlike success, this path never calls storeAuthDetailsInPreferences, so a failed refresh
   * leaves the preferences untouched by this class.
   */
  @Override public void failure(RetrofitError error) {
    callback.onRefreshError(manager.toLunaError(context, error));
  }

}
