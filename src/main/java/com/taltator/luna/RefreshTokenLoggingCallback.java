/*
 * Handles a Retrofit token-refresh result the same way as RefreshTokenCallbackAdapter: on success
 * the tokens are saved through the manager, then onTokenRefreshed is called. Failures are also
 * logged with Android Log under the tag lpmluna before the converted error reaches onRefreshError.
 */
package com.taltator.luna;

import android.content.Context;
import android.util.Log;

import com.taltator.luna.data.api.RefreshTokenCallback;
import com.taltator.luna.data.model.LunaTokenResponse;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class RefreshTokenLoggingCallback implements Callback<LunaTokenResponse> {
  final LunaAPIManager manager;
  final Context context;
  final RefreshTokenCallback callback;

  RefreshTokenLoggingCallback(LunaAPIManager manager, Context context, RefreshTokenCallback callback) {
    this.manager = manager;
    this.context = context;
    this.callback = callback;
  }

  @Override public void success(LunaTokenResponse lunaTokenResponse, Response response) {
    handleTokenResponse(lunaTokenResponse, response);
  }

  public void handleTokenResponse(LunaTokenResponse lunaTokenResponse, Response response) {

    // Preferences are written before onTokenRefreshed runs, so anything the callback reads from
    // them already holds the refreshed tokens.
    manager.storeAuthDetailsInPreferences(context, lunaTokenResponse);

    callback.onTokenRefreshed(lunaTokenResponse);
  }

  @Override public void failure(RetrofitError error) {
    // The log call comes before the conversion, so the raw RetrofitError and its stack trace are
    // recorded even if toLunaError or the callback throws.
    Log.e("lpmluna", "refreshToken", error);

    callback.onRefreshError(manager.toLunaError(context, error));
  }

}
