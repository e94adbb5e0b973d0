package com.taltator.luna.data.api;

import com.taltator.luna.common.error.LunaError;

/**
 * Result of a sign-in or sign-up. On success the user's tokens are already stored.
 */
public interface UserAuthCallback {

    void onAuthSuccess();

    void onAuthError(LunaError error);
}
