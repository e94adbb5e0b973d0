package com.taltator.luna.data.api;

import com.google.gson.JsonObject;
import com.taltator.luna.data.model.LunaTokenResponse;
import com.taltator.luna.data.model.LunaUser;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.Query;

/**
 * The account server: OAuth tokens, sign-in, sign-up and authorization of the signed-in user.
 */
public interface LunaAPI {

    @FormUrlEncoded
    @POST("/oauth/token")
    void getAccessToken(@Header("Authorization") String authorization,
                        @Field("scope") String scope,
                        @Field("grant_type") String grantType,
                        Callback<LunaTokenResponse> callback);

    @FormUrlEncoded
    @POST("/oauth/token")
    void refreshUserToken(@Header("Authorization") String authorization,
                          @Field("scope") String scope,
                          @Field("grant_type") String grantType,
                          @Field("client_id") String clientId,
                          @Field("client_secret") String clientSecret,
                          @Field("refresh_token") String refreshToken,
                          Callback<LunaTokenResponse> callback);

    /**
     * Starts a session for the user (the server answers with the session cookie).
     */
    @POST("/users/sign_in.json")
    void userSignIn(@Header("Authorization") String authorization,
                    @Body JsonObject user,
                    Callback<LunaTokenResponse> callback);

    /**
     * Registers the user carried in the signed JWT and starts a session for it.
     */
    @FormUrlEncoded
    @POST("/users.json")
    void createNewUser(@Header("Authorization") String authorization,
                       @Field("jwt") String jwt,
                       Callback<LunaUser> callback);

    /**
     * Issues the signed-in user's tokens, echoing state.
     */
    @GET("/oauth/authorize")
    void authorizeUser(@Header("Authorization") String authorization,
                       @Query("client_id") String clientId,
                       @Query("redirect_uri") String redirectUri,
                       @Query("scope") String scope,
                       @Query("state") String state,
                       @Query("response_type") String responseType,
                       Callback<LunaTokenResponse> callback);
}
