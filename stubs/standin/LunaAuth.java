/*
 * Stand-in for the account server behind the sign-in module (com.taltator.luna.data.api.LunaAPI),
 * served by StandInServer under /auth. It keeps, for as long as the server runs, the users it
 * registered, the tokens it issued and the sessions it opened, for the one client the app
 * configures:
 *  - POST /oauth/token: client credentials (HTTP Basic) give a client token; grant_type
 *    refresh_token with a refresh token it issued gives a new access token for that token's user.
 *  - POST /users/sign_in.json {"user":{"username","password"}} (bearer token): checks the password,
 *    opens a session (cookie _luna_session). A wrong password is answered 403 with the field
 *    error; the fifth wrong password in a row locks the account, and a locked account is answered
 *    422.
 *  - POST /users.json, form field jwt (bearer token): the user claim of a JWT signed HS256 with
 *    the client secret, issued by the client id; validates it as the sign-up form does, registers
 *    the user and opens a session.
 *  - GET /oauth/authorize (bearer token, session cookie): the session user's access and refresh
 *    tokens for the registered redirect URI, with the request's state echoed.
 * An unknown or expired bearer token is answered 401. Field errors come as
 * {"errors":{"fields":{"<field>":{"messages":[...]}}}}, the shape LunaUserLoginError reads; other
 * errors come as plain text.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;
import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.JWSAlgorithm;
import com.nimbusds.jose.crypto.MACVerifier;
import com.nimbusds.jwt.ReadOnlyJWTClaimsSet;
import com.nimbusds.jwt.SignedJWT;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class LunaAuth implements HttpHandler {

    static final String SESSION_COOKIE = "_luna_session";
    static final long TOKEN_LIFETIME_SECONDS = 3600;
    static final int SIGN_IN_ATTEMPTS = 5;
    static final int PASSWORD_MIN_LENGTH = 8;

    private final String clientId;
    private final String clientSecret;
    private final String redirectUri;

    private final Map<String, User> users = new HashMap<>();
    private final Map<String, Token> accessTokens = new HashMap<>();
    private final Map<String, Token> refreshTokens = new HashMap<>();
    /** Session id to user name. */
    private final Map<String, String> sessions = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    LunaAuth(String clientId, String clientSecret, String redirectUri) {
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.redirectUri = redirectUri;
    }

    /**
     * The client the app configures: the strings luna_client_id, luna_client_secret and
     * luna_redirect_uri of the app's values resources.
     */
    static LunaAuth forAppClient(Path valuesFolder) throws IOException {
        Map<String, String> strings = new HashMap<>();
        Pattern string = Pattern.compile("<string name=\"(luna_client_id|luna_client_secret|luna_redirect_uri)\"[^>]*>([^<]*)</string>");
        try (DirectoryStream<Path> files = Files.newDirectoryStream(valuesFolder, "*.xml")) {
            for (Path file : files) {
                Matcher matcher = string.matcher(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
                while (matcher.find()) {
                    strings.put(matcher.group(1), matcher.group(2).trim());
                }
            }
        }
        if (strings.size() != 3) {
            throw new IllegalStateException(valuesFolder.toAbsolutePath()
                    + " lacks luna_client_id, luna_client_secret or luna_redirect_uri");
        }
        return new LunaAuth(strings.get("luna_client_id"), strings.get("luna_client_secret"),
                strings.get("luna_redirect_uri"));
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/auth".length());
        String call = exchange.getRequestMethod() + " " + path;
        Reply reply;
        switch (call) {
            case "POST /oauth/token":
                reply = token(exchange);
                break;
            case "POST /users/sign_in.json":
                reply = signIn(exchange);
                break;
            case "POST /users.json":
                reply = signUp(exchange);
                break;
            case "GET /oauth/authorize":
                reply = authorize(exchange);
                break;
            default:
                reply = Reply.text(404, "No endpoint " + call);
        }
        if (reply.cookie != null) {
            exchange.getResponseHeaders().add("Set-Cookie", reply.cookie);
        }
        StandInServer.send(exchange, reply.status, reply.contentType, reply.body);
    }

    private Reply token(HttpExchange exchange) throws IOException {
        Map<String, String> form = parseForm(readBody(exchange));
        if (!isClient(basicCredentials(exchange))) {
            return Reply.text(401, "invalid_client: unknown client credentials");
        }
        String grantType = form.get("grant_type");
        if ("client_credentials".equals(grantType)) {
            return tokens(issue(accessTokens, null, form.get("scope")), null, null);
        }
        if ("refresh_token".equals(grantType)) {
            if (!isClient(new String[]{form.get("client_id"), form.get("client_secret")})) {
                return Reply.text(401, "invalid_client: unknown client credentials");
            }
            Token refresh = refreshTokens.get(form.get("refresh_token"));
            if (refresh == null) {
                return Reply.text(400, "invalid_grant: unknown refresh token");
            }
            String scope = form.get("scope") != null ? form.get("scope") : refresh.scope;
            return tokens(issue(accessTokens, refresh.username, scope), null, null);
        }
        return Reply.text(400, "unsupported_grant_type: " + grantType);
    }

    private Reply signIn(HttpExchange exchange) throws IOException {
        if (bearerToken(exchange) == null) {
            return unauthorized();
        }
        JsonObject user;
        try {
            JsonElement body = new JsonParser().parse(readBody(exchange));
            user = body.isJsonObject() ? body.getAsJsonObject().getAsJsonObject("user") : null;
        } catch (JsonSyntaxException | ClassCastException e) {
            user = null;
        }
        if (user == null) {
            return Reply.text(400, "The body must be {\"user\":{\"username\":...,\"password\":...}}");
        }

        User account = users.get(string(user, "username"));
        if (account == null) {
            return fieldErrors(403, errors("username", "is not registered"));
        }
        if (account.failedSignIns >= SIGN_IN_ATTEMPTS) {
            return fieldErrors(422, errors("password", "was wrong too many times, the account is locked"));
        }
        if (!account.password.equals(string(user, "password"))) {
            account.failedSignIns++;
            return account.failedSignIns >= SIGN_IN_ATTEMPTS
                    ? fieldErrors(422, errors("password", "was wrong too many times, the account is locked"))
                    : fieldErrors(403, errors("password", "is not correct"));
        }
        account.failedSignIns = 0;
        return Reply.json(200, account.toJson()).withCookie(openSession(account));
    }

    private Reply signUp(HttpExchange exchange) throws IOException {
        if (bearerToken(exchange) == null) {
            return unauthorized();
        }
        String jwt = parseForm(readBody(exchange)).get("jwt");
        Map<?, ?> form;
        try {
            SignedJWT signed = SignedJWT.parse(jwt == null ? "" : jwt);
            if (!JWSAlgorithm.HS256.equals(signed.getHeader().getAlgorithm())
                    || !signed.verify(new MACVerifier(clientSecret.getBytes(StandardCharsets.UTF_8)))) {
                return Reply.text(401, "invalid_token: the user is not signed HS256 with the client secret");
            }
            ReadOnlyJWTClaimsSet claims = signed.getJWTClaimsSet();
            if (!clientId.equals(claims.getIssuer()) || !(claims.getCustomClaim("user") instanceof Map)) {
                return Reply.text(400, "The JWT must be issued by the client and carry a user claim");
            }
            form = (Map<?, ?>) claims.getCustomClaim("user");
        } catch (ParseException | JOSEException e) {
            return Reply.text(400, "Malformed JWT: " + e.getMessage());
        }

        String username = value(form, "username");
        String email = value(form, "email");
        String password = value(form, "password");
        Map<String, List<String>> errors = new LinkedHashMap<>();
        if (username.isEmpty()) {
            add(errors, "username", "can't be blank");
        } else if (users.containsKey(username)) {
            add(errors, "username", "has already been taken");
        }
        if (email.isEmpty()) {
            add(errors, "email", "can't be blank");
        } else if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            add(errors, "email", "is invalid");
        } else if (users.values().stream().anyMatch(other -> other.email.equalsIgnoreCase(email))) {
            add(errors, "email", "has already been taken");
        }
        if (password.isEmpty()) {
            add(errors, "password", "can't be blank");
        } else if (password.length() < PASSWORD_MIN_LENGTH) {
            add(errors, "password", "is too short (minimum is " + PASSWORD_MIN_LENGTH + " characters)");
        }
        if (!password.equals(value(form, "password_confirmation"))) {
            add(errors, "password_confirmation", "doesn't match the password");
        }
        if (value(form, "nationality").isEmpty()) {
            add(errors, "nationality", "can't be blank");
        }
        if (!errors.isEmpty()) {
            return fieldErrors(422, errors);
        }

        User account = new User(username, email, password, value(form, "nationality"));
        users.put(username, account);
        return Reply.json(201, account.toJson()).withCookie(openSession(account));
    }

    private Reply authorize(HttpExchange exchange) {
        if (bearerToken(exchange) == null) {
            return unauthorized();
        }
        Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
        String username = sessions.get(sessionId(exchange));
        if (username == null) {
            return Reply.text(401, "login_required: no user is signed in on this session");
        }
        if (!clientId.equals(query.get("client_id"))) {
            return Reply.text(400, "unauthorized_client: unknown client_id");
        }
        if (!redirectUri.equals(query.get("redirect_uri"))) {
            return Reply.text(400, "invalid_request: redirect_uri is not the client's");
        }
        String responseType = query.get("response_type");
        if (responseType == null || !Arrays.asList(responseType.split(" ")).contains("token")) {
            return Reply.text(400, "unsupported_response_type: " + responseType);
        }
        String scope = query.get("scope");
        return tokens(issue(accessTokens, username, scope), issue(refreshTokens, username, scope), query.get("state"));
    }

    //region State
    private Token issue(Map<String, Token> tokens, String username, String scope) {
        Token token = new Token(new BigInteger(160, random).toString(36), username, scope,
                System.currentTimeMillis() + TOKEN_LIFETIME_SECONDS * 1000);
        tokens.put(token.value, token);
        return token;
    }

    /** The request's access token while it is valid, else null. */
    private Token bearerToken(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        Token token = header != null && header.startsWith("Bearer ") ? accessTokens.get(header.substring(7)) : null;
        return token != null && token.expiresAt > System.currentTimeMillis() ? token : null;
    }

    private boolean isClient(String[] credentials) {
        return credentials != null && clientId.equals(credentials[0]) && clientSecret.equals(credentials[1]);
    }

    private String openSession(User account) {
        String session = new BigInteger(128, random).toString(36);
        sessions.put(session, account.username);
        return SESSION_COOKIE + "=" + session + "; Path=/; HttpOnly";
    }

    /** The session cookie's value among the request's Cookie headers, else null. */
    private static String sessionId(HttpExchange exchange) {
        List<String> headers = exchange.getRequestHeaders().get("Cookie");
        for (String header : headers == null ? Arrays.<String>asList() : headers) {
            for (String cookie : header.split(";")) {
                String[] pair = cookie.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equals(SESSION_COOKIE)) {
                    return pair[1];
                }
            }
        }
        return null;
    }
    //endregion

    //region Replies
    private static Reply tokens(Token access, Token refresh, String state) {
        JsonObject json = new JsonObject();
        json.addProperty("access_token", access.value);
        json.addProperty("token_type", "bearer");
        json.addProperty("expires_in", TOKEN_LIFETIME_SECONDS);
        if (access.scope != null) {
            json.addProperty("scope", access.scope);
        }
        if (refresh != null) {
            json.addProperty("refresh_token", refresh.value);
        }
        if (state != null) {
            json.addProperty("state", state);
        }
        return Reply.json(200, json);
    }

    private static Reply unauthorized() {
        return Reply.text(401, "invalid_token: the access token is missing, unknown or expired");
    }

    private static Map<String, List<String>> errors(String field, String message) {
        Map<String, List<String>> errors = new LinkedHashMap<>();
        add(errors, field, message);
        return errors;
    }

    private static void add(Map<String, List<String>> errors, String field, String message) {
        errors.computeIfAbsent(field, key -> new ArrayList<>()).add(message);
    }

    private static Reply fieldErrors(int status, Map<String, List<String>> errors) {
        JsonObject fields = new JsonObject();
        for (Map.Entry<String, List<String>> error : errors.entrySet()) {
            JsonArray messages = new JsonArray();
            for (String message : error.getValue()) {
                messages.add(new JsonPrimitive(message));
            }
            JsonObject attribute = new JsonObject();
            attribute.add("messages", messages);
            fields.add(error.getKey(), attribute);
        }
        JsonObject inner = new JsonObject();
        inner.add("fields", fields);
        JsonObject json = new JsonObject();
        json.add("errors", inner);
        return Reply.json(status, json);
    }
    //endregion

    //region Requests
    private static String readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Decoded name=value pairs of a form body or a query string. */
    private static Map<String, String> parseForm(String encoded) {
        Map<String, String> values = new HashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                String[] parts = pair.split("=", 2);
                values.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                        parts.length == 2 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
        }
        return values;
    }

    /** {id, secret} of an HTTP Basic Authorization header, else null. */
    private static String[] basicCredentials(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        if (header == null || !header.startsWith("Basic ")) {
            return null;
        }
        try {
            String[] pair = new String(Base64.getDecoder().decode(header.substring(6).trim()), StandardCharsets.UTF_8).split(":", 2);
            return pair.length == 2 ? pair : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static String string(JsonObject object, String name) {
        JsonElement element = object.get(name);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    private static String value(Map<?, ?> form, String name) {
        Object value = form.get(name);
        return value == null ? "" : value.toString().trim();
    }
    //endregion

    private static final class User {
        final String username;
        final String email;
        final String password;
        final String nationality;
        int failedSignIns;

        User(String username, String email, String password, String nationality) {
            this.username = username;
            this.email = email;
            this.password = password;
            this.nationality = nationality;
        }

        JsonObject toJson() {
            JsonObject json = new JsonObject();
            json.addProperty("username", username);
            json.addProperty("email", email);
            json.addProperty("nationality", nationality);
            return json;
        }
    }

    private static final class Token {
        final String value;
        /** Null for a client token. */
        final String username;
        final String scope;
        final long expiresAt;

        Token(String value, String username, String scope, long expiresAt) {
            this.value = value;
            this.username = username;
            this.scope = scope;
            this.expiresAt = expiresAt;
        }
    }

    private static final class Reply {
        final int status;
        final String contentType;
        final String body;
        String cookie;

        private Reply(int status, String contentType, String body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Reply text(int status, String text) {
            return new Reply(status, "text/plain; charset=utf-8", text);
        }

        static Reply json(int status, JsonObject json) {
            return new Reply(status, "application/json; charset=utf-8", json.toString());
        }

        Reply withCookie(String cookie) {
            this.cookie = cookie;
            return this;
        }
    }
}
