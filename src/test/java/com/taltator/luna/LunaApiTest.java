/*
 * Exercises LunaAPIManager's token refresh and sign-up calls against the account server, turning
 * each asynchronous callback into a return value through Outcome. Tokens are read back from the
 * "luna" shared preferences, and errors are checked for their HTTP status and their parsed
 * per-field messages. The shared singleton is used in sequence within each test, so the order of
 * steps matters; the offline case builds a separately configured manager instead.
 */
package com.taltator.luna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.taltator.android.mmd.AppTest;
import com.taltator.luna.common.error.LunaError;
import com.taltator.luna.data.api.RefreshTokenCallback;
import com.taltator.luna.data.api.UserAuthCallback;
import com.taltator.luna.data.model.LunaTokenResponse;
import com.taltator.luna.data.model.LunaUser;

import java.net.CookieHandler;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Tokens and errors of the account client, against the stand-in account server. */
@RunWith(RobolectricTestRunner.class)
public class LunaApiTest {

    @BeforeClass
    public static void server() {
        AppTest.server();
    }

    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = context.getSharedPreferences("luna", Context.MODE_PRIVATE);
    /**
     * The process-wide singleton, so any configuration an earlier call applied to it still holds
     * here.
     */
    private final LunaAPIManager manager = LunaAPIManager.getInstance();

    @Test
    public void refreshAsksForAClientTokenFirstAndThenUsesTheStoredRefreshToken() throws Exception {
        // With no refresh token stored, the refresh yields a client token: type Bearer, an access
        // token and no refresh token.
        assertTrue(new Outcome().refresh(manager, context) instanceof LunaTokenResponse);
        assertEquals("Bearer", prefs.getString("pref:token_type", null));
        assertNotNull(prefs.getString("pref:access_token", null));
        assertNull(prefs.getString("pref:refresh_token", null));

        // Signing up stores a refresh token, so the next refresh can use it.
        register(unique("rita"), "password1");
        String access = prefs.getString("pref:access_token", null);
        String refresh = prefs.getString("pref:refresh_token", null);
        assertNotNull(refresh);
        assertTrue(new Outcome().refresh(manager, context) instanceof LunaTokenResponse);
        assertNotEquals(access, prefs.getString("pref:access_token", null));
        // A refresh with the stored token issues a new access token but keeps the same refresh
        // token.
        assertEquals(refresh, prefs.getString("pref:refresh_token", null));

        // a refresh token the server never issued fails, so it was the one sent
        prefs.edit().putString("pref:refresh_token", "unknown").commit();
        // The server's 400 reaches the callback as a LunaError with that status.
        assertEquals(400, ((LunaError) new Outcome().refresh(manager, context)).getStatusCode());
    }

    @Test
    public void errorsCarryTheHttpStatusAndTheParsedBody() throws Exception {
        String name = unique("sam");
        LunaError unauthorized = (LunaError) new Outcome().signUp(manager, context,
                new LunaUser(name, "password1", "password1", name + "@example.org", "Spain"));
        // No refresh has run in this test before this call; the server answers 401 and no login
        // error body is parsed.
        assertEquals(401, unauthorized.getStatusCode());
        assertNull(unauthorized.getLoginError());

        register(name, "password1");
        LunaError invalid = (LunaError) new Outcome().signUp(manager, context,
                new LunaUser(name, "short", "other", "sam@", ""));
        assertEquals(422, invalid.getStatusCode());
        assertEquals("[has already been taken]", invalid.getLoginError().getErrors().getFields().getUsername().getMessages().toString());
        assertEquals(1, invalid.getLoginError().getErrors().getFields().getEmail().getMessages().size());
        assertEquals(1, invalid.getLoginError().getErrors().getFields().getPassword().getMessages().size());
        assertEquals(1, invalid.getLoginError().getErrors().getFields().getPasswordConfirmation().getMessages().size());
        assertEquals(1, invalid.getLoginError().getErrors().getFields().getNationality().getMessages().size());

        String authUrl = System.getProperty("luna.authUrl");
        CookieHandler cookies = CookieHandler.getDefault();
        try {
            // Nothing listens on port 1 on loopback, so the new manager, which reads this
            // property, gets a connection failure.
            System.setProperty("luna.authUrl", "http://127.0.0.1:1/auth");
            LunaAPIManager offline = new LunaAPIManager();
            offline.configure("id", "secret", "uri");
            LunaError error = (LunaError) new Outcome().refresh(offline, context);
            // A connection failure is reported as status 499 with the app's localized
            // no-connection text.
            assertEquals(499, error.getStatusCode());
            assertEquals(context.getString(R.string.luna_error_no_connection), error.getErrorMessage());
        } finally {
            System.setProperty("luna.authUrl", authUrl);
            // The property and the default cookie handler are put back so later tests see them
            // unchanged.
            CookieHandler.setDefault(cookies);
        }
    }

    static String unique(String name) {
        // The nanoTime suffix keeps names unique across runs against the same server, e.g. "rita"
        // becomes "rita123456789", so sign-ups never hit "already taken".
        return name + System.nanoTime();
    }

    /** Registers the user on the server, which leaves its tokens in the preferences. */
    static void register(String name, String password) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        LunaAPIManager manager = LunaAPIManager.getInstance();
        // Refresh first so a token is stored for the sign-up request; "ok" below means
        // onAuthSuccess ran.
        assertTrue(new Outcome().refresh(manager, context) instanceof LunaTokenResponse);
        assertEquals("ok", new Outcome().signUp(manager, context,
                new LunaUser(name, password, password, name + "@example.org", "Spain")));
    }

    /** The one answer of a call: "ok", the refreshed token or the LunaError. */
    static class Outcome extends RefreshTokenCallback implements UserAuthCallback {
        /**
         * Written from the callback thread and polled from the test thread, so volatile makes the
         * write visible.
         */
        private volatile Object result;

        Object refresh(LunaAPIManager manager, Context context) throws Exception {
            manager.refreshToken(context, this);
            return await();
        }

        Object signUp(LunaAPIManager manager, Context context, LunaUser user) throws Exception {
            manager.signUp(context, user, "openid", this);
            return await();
        }

        /**
         * Returns the first non-null result; an Outcome serves one call only, since a second await
         * would return the old result at once.
         */
        private Object await() throws Exception {
            AppTest.waitUntil(() -> result != null);
            return result;
        }

        @Override public void onTokenRefreshed(LunaTokenResponse token) {
            result = token;
        }

        @Override public void onRefreshError(LunaError error) {
            result = error;
        }

        @Override public void onAuthSuccess() {
            result = "ok";
        }

        @Override public void onAuthError(LunaError error) {
            result = error;
        }
    }
}
