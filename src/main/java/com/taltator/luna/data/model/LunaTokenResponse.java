package com.taltator.luna.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Token answer of the account server. The authorize answer also echoes the request's state.
 */
public class LunaTokenResponse {

    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("token_type")
    private String tokenType;

    @SerializedName("refresh_token")
    private String refreshToken;

    private String state;

    public String getAccessToken() {
        return accessToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    /**
     * Null when the answer carries no refresh token (client credentials, refreshes).
     */
    public String getRefreshToken() {
        return refreshToken;
    }

    public String getState() {
        return state;
    }
}
