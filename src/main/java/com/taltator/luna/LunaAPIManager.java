/*
 * Singleton client for the Luna auth service: it gets app and user tokens, signs users in and up,
 * starts authorization, and keeps tokens in the private "luna" SharedPreferences. A Dagger object
 * graph built in the constructor injects its API, Gson, cookie manager and executor. configure
 * must set the client id, secret and redirect URI first, because signIn, signUp and the token
 * refreshes call checkConfigured before sending anything. Requests are asynchronous, and each
 * callback object is given this manager and the caller's context.
 */
package com.taltator.luna;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.taltator.luna.common.error.LunaError;
import com.taltator.luna.common.error.LunaUserLoginError;
import com.taltator.luna.data.api.LunaAPI;
import com.taltator.luna.data.api.LunaCookieManager;
import com.taltator.luna.data.api.RefreshTokenCallback;
import com.taltator.luna.data.api.UserAuthCallback;
import com.taltator.luna.data.model.LunaTokenResponse;
import com.taltator.luna.data.model.LunaUser;
import com.taltator.luna.di.LunaModules;
import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.JWSAlgorithm;
import com.nimbusds.jose.JWSHeader;
import com.nimbusds.jose.crypto.MACSigner;
import com.nimbusds.jwt.JWTClaimsSet;
import com.nimbusds.jwt.SignedJWT;

import dagger.ObjectGraph;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Date;
import java.util.concurrent.ExecutorService;

import javax.inject.Inject;

import retrofit.RetrofitError;
import retrofit.mime.TypedByteArray;

public class LunaAPIManager {
    /**
     * Shared by every caller of getInstance and created on the first call.
     */
    private static LunaAPIManager instance = null;

    @Inject LunaAPI          api;
    @Inject LunaCookieManager cookieManager;
    @Inject Gson              gson;
    @Inject ExecutorService   executorService;

    /**
     * Set by configure; checkConfigured throws IllegalStateException while any of these three is
     * null.
     */
    private String clientId;
    private String clientSecret;
    private String redirectUri;

    /**
     * Source of the random state string that authorizeUser sends.
     */
    private SecureRandom random = new SecureRandom();

    protected LunaAPIManager() {
        ObjectGraph.create(LunaModules.getModules()).inject(this);
    }

    public static LunaAPIManager getInstance() {
        if (instance == null) {
            instance = new LunaAPIManager();
        }

        return instance;
    }

    public void configure(String clientId, String clientSecret, String redirectUri) {
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.redirectUri = redirectUri;
    }

    /**
     * Uses the "openid" scope.
     */
    public void refreshToken(Context context, RefreshTokenCallback callback) {
        refreshTokenForScope(context, "openid", callback);
    }

    public void refreshTokenForScope(Context context, String scope, RefreshTokenCallback callback) {
        checkConfigured();

        String refreshToken = getStoredValue(context, "pref:refresh_token");

        // With no stored refresh token it asks for an app token through the client_credentials
        // grant. Otherwise it exchanges the refresh token and sends the client id and secret both
        // in the Basic header and as fields.
        if (refreshToken == null) {
            api.getAccessToken(
                    getBasicAuthHeader(clientId, clientSecret),
                    scope,
                    "client_credentials",
                    new RefreshTokenLoggingCallback(this, context, callback)
            );
        } else {
            api.refreshUserToken(
                    getBasicAuthHeader(clientId, clientSecret),
                    scope,
                    "refresh_token",
                    clientId,
                    clientSecret,
                    refreshToken,
                    new RefreshTokenCallbackAdapter(this, context, callback)
            );
        }
    }

    /**
     * The stored access token goes into the Bearer header, so one must already be stored, for
     * example by refreshToken; otherwise the header reads "Bearer null".
     */
    public void signIn(Context context, LunaUser user, String scope, UserAuthCallback callback) {
        if (context == null) {
            throw new IllegalArgumentException("A valid context is needed as an argument");
        }

        checkConfigured();

        JsonObject userJson = buildSignInBody(user);

        api.userSignIn(getBearerHeader(context), userJson, new SignInUserCallback(this, context, scope, callback));
    }

    /**
     * Produces {"user":{"username":...,"password":...}}.
     */
    private JsonObject buildSignInBody(LunaUser user) {

        JsonObject userJson   = new JsonObject();
        userJson.addProperty("username", user.getUsername());
        userJson.addProperty("password", user.getPassword());

        JsonObject requestJson   = new JsonObject();
        requestJson.add("user", userJson);
        return requestJson;
    }

    public void signUp(Context context, LunaUser user, String scope, UserAuthCallback callback) {
        if (context == null) {
            throw new IllegalArgumentException("A valid context is needed as an argument");
        }

        checkConfigured();

        // On a signing failure createSignedJwt has already called onAuthError, so the request is
        // skipped.
        String jwtToken = createSignedJwt(user, callback);
        if (jwtToken == null) return;

        api.createNewUser(getBearerHeader(context), jwtToken, new SignUpUserCallback(this, context, scope, callback));
    }

    /**
     * Builds an HS256 JWT keyed with the client secret's bytes, issued by the client id at the
     * current time, and carrying the user's form map as the "user" claim. It returns the compact
     * serialized form, or null after reporting code 499 to the callback.
     */
    private String createSignedJwt(LunaUser user, UserAuthCallback callback) {
        MACSigner signer = new MACSigner(clientSecret.getBytes());
        JWSHeader header = new JWSHeader(JWSAlgorithm.HS256);
        JWTClaimsSet claimsSet = new JWTClaimsSet();
        claimsSet.setIssuer(clientId);
        claimsSet.setIssueTime(new Date());
        claimsSet.setCustomClaim("user", user.toFormMap());
        SignedJWT signedJWT = new SignedJWT(header, claimsSet);

        try {
            signedJWT.sign(signer);
        } catch (JOSEException e) {
            Log.e("lpmluna", "signUpUser", e);
            callback.onAuthError(new LunaError(499, e.getMessage()));
            return null;
        }

        return signedJWT.serialize();
    }

    void authorizeUser(Context context, String scope, UserAuthCallback callback) {
        // The same state value is passed to AuthorizeUserCallback along with the request.
        String state = generateState();

        api.authorizeUser(getBearerHeader(context), clientId, redirectUri, scope, state,
                "code id_token token", new AuthorizeUserCallback(this, state, context, callback));
    }

    /**
     * Returns null when the key is absent; a null context throws IllegalArgumentException.
     */
    public String getStoredValue(Context context, String key) {
        if (context == null) {
            throw new IllegalArgumentException("A valid context is needed as an argument");
        }

        return context.getSharedPreferences("luna", Context.MODE_PRIVATE).getString(key, null);
    }

    /**
     * Each value is committed synchronously in its own edit. A null tokens object stores nothing,
     * and a missing refresh token leaves any previously stored one in place.
     */
    void storeAuthDetailsInPreferences(Context context, LunaTokenResponse tokens) {
        if (tokens != null) {
            context.getSharedPreferences("luna", Context.MODE_PRIVATE)
                    .edit()
                    .putString("pref:token_type", capitalize(tokens.getTokenType()))
                    .commit();

            context.getSharedPreferences("luna", Context.MODE_PRIVATE)
                    .edit()
                    .putString("pref:access_token", tokens.getAccessToken())
                    .commit();

            if (tokens.getRefreshToken() != null) {
                context.getSharedPreferences("luna", Context.MODE_PRIVATE)
                        .edit()
                        .putString("pref:refresh_token", tokens.getRefreshToken())
                        .commit();
            }
        }
    }

    private String capitalize(String value) {
        // Upper-cases only the first letter, so "bearer" becomes "Bearer"; null and strings
        // shorter than two characters come back unchanged.
        return (value == null || value.length() < 2) ? value : (Character.toUpperCase(value.charAt(0)) + value.substring(1));
    }

    private String getBearerHeader(Context context) {
        return "Bearer " + getStoredValue(context, "pref:access_token");
    }

    private String getBasicAuthHeader(String clientId, String clientSecret) {
        String token = clientId + ":" + clientSecret;
        // NO_WRAP keeps the Base64 on one line, as a header value needs; for example, "id:secret"
        // gives "Basic aWQ6c2VjcmV0".
        String encoded = Base64.encodeToString(token.getBytes(), Base64.NO_WRAP);
        return "Basic " + encoded;
    }

    private String generateState() {
        // 130 random bits written in base 32 give at most 26 characters.
        return new BigInteger(130, random).toString(32);
    }

    public Gson getGson() {
        return gson;
    }

    public ExecutorService getExecutorService() {
        return executorService;
    }

    public LunaCookieManager getCookieManager() {
        return cookieManager;
    }

    /**
     * HTTP failures keep the response status and add a parsed login error. Network failures and
     * all other kinds use code 499, with a localized no-connection message for network failures.
     */
    LunaError toLunaError(Context context, RetrofitError retrofitError) {
        LunaError lunaError;

        if (retrofitError.getKind() == RetrofitError.Kind.HTTP) {
            lunaError = new LunaError(retrofitError.getResponse().getStatus(),
                    retrofitError.getMessage(), toLoginError(retrofitError));
        } else if (retrofitError.getKind() == RetrofitError.Kind.NETWORK) {
            lunaError = new LunaError(499, context.getString(R.string.luna_error_no_connection));
        } else {
            lunaError = new LunaError(499, retrofitError.getMessage());
        }

        return lunaError;
    }

    private LunaUserLoginError toLoginError(RetrofitError retrofitError) {
        // The body is cast to TypedByteArray, and its bytes are decoded with the platform default
        // charset.
        TypedByteArray body = ((TypedByteArray) retrofitError.getResponse().getBody());
        String bodyString = new String(body.getBytes());
        LunaUserLoginError errorObject = null;
        try {
            errorObject = gson.fromJson(bodyString, LunaUserLoginError.class);
        } catch (JsonSyntaxException jsonSyntaxException) {
            // Couldn't create LunaUserLoginError, abort
        }
        // Null when the body is not valid JSON for LunaUserLoginError.
        return errorObject;
    }

    private void checkConfigured() {
        if (clientId == null || clientSecret == null || redirectUri == null) {
            throw new IllegalStateException("Have to call configureLunaClient() before using LunaAPIManager");
        }
    }
}
