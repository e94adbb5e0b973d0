package com.taltator.luna.data.api;

import com.taltator.luna.common.error.LunaError;
import com.taltator.luna.data.model.LunaTokenResponse;

/**
 * Result of a token refresh. The new tokens are already stored when onTokenRefreshed runs.
 */
public abstract class RefreshTokenCallback {

    public abstract void onTokenRefreshed(LunaTokenResponse token);

    public abstract void onRefreshError(LunaError error);
}
