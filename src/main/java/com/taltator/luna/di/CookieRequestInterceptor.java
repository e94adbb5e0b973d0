/*
 * Adds the cookie manager's session cookie as a Cookie header on every outgoing Retrofit request,
 * and sends no header while that cookie is null, so auth calls carry the current session.
 */
package com.taltator.luna.di;

import com.taltator.luna.data.api.LunaCookieManager;

import retrofit.RequestInterceptor;

class CookieRequestInterceptor implements RequestInterceptor {

  final LunaModule module;

  final LunaCookieManager cookieManager;

  CookieRequestInterceptor(LunaModule module, LunaCookieManager cookieManager) {
    this.module = module;
    this.cookieManager = cookieManager;
  }

  @Override public void intercept(RequestFacade request) {
    if (cookieManager.sessionCookie != null) {
      request.addHeader("Cookie", cookieManager.sessionCookie);
    }
  }

}
