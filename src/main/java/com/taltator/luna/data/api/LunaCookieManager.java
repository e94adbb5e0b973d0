package com.taltator.luna.data.api;

import java.io.IOException;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.CookieStore;
import java.net.URI;
import java.util.List;
import java.util.Map;

/**
 * Cookie handler that also keeps the last cookie the account server set (the session), as
 * "name=value", so it can be sent on every request.
 */
public class LunaCookieManager extends CookieManager {

    public volatile String sessionCookie;

    public LunaCookieManager(CookieStore store, CookiePolicy cookiePolicy) {
        super(store, cookiePolicy);
    }

    @Override
    public void put(URI uri, Map<String, List<String>> responseHeaders) throws IOException {
        super.put(uri, responseHeaders);
        for (Map.Entry<String, List<String>> header : responseHeaders.entrySet()) {
            if ("Set-Cookie".equalsIgnoreCase(header.getKey())) {
                for (String value : header.getValue()) {
                    sessionCookie = value.split(";", 2)[0].trim();
                }
            }
        }
    }

    /**
     * Forgets the session and every stored cookie.
     */
    public void clearSession() {
        sessionCookie = null;
        getCookieStore().removeAll();
    }
}
