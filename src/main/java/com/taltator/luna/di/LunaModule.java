/*
 * Dagger module that gives the login flow's shared objects, each as a singleton, to the API
 * manager, the login activity and its fragments. One cookie manager that accepts all cookies backs
 * both the process-wide CookieHandler and the header interceptor on the auth API, while the
 * static-files API gets no interceptor. Both endpoints can be overridden through system
 * properties.
 */
package com.taltator.luna.di;

import com.google.gson.Gson;
import com.taltator.luna.LunaAPIManager;
import com.taltator.luna.data.api.LunaAPI;
import com.taltator.luna.data.api.LunaCookieManager;
import com.taltator.luna.data.api.StaticFilesAPI;
import com.taltator.luna.ui.activity.LunaLoginActivity;
import com.taltator.luna.ui.fragment.LunaNeedHelpFragment;
import com.taltator.luna.ui.fragment.LunaSelectCountryFragment;
import com.taltator.luna.ui.fragment.LunaSignInFragment;
import com.taltator.luna.ui.fragment.LunaSignUpFragment;
import com.taltator.luna.ui.fragment.LunaSuccessLoginFragment;
import com.taltator.luna.ui.fragment.LunaWelcomeFragment;

import dagger.Module;
import dagger.Provides;

import java.net.CookieHandler;
import java.net.CookiePolicy;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Singleton;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;

@Module(
    injects = {
        LunaAPIManager.class,
        LunaLoginActivity.class,
        LunaWelcomeFragment.class,
        LunaNeedHelpFragment.class,
        LunaSelectCountryFragment.class,
        LunaSignInFragment.class,
        LunaSignUpFragment.class,
        LunaSuccessLoginFragment.class
    }
)
public class LunaModule {

  @Provides @Singleton
  LunaAPIManager provideLunaAPIManager() {
    return LunaAPIManager.getInstance();
  }

  @Provides @Singleton
  LunaCookieManager provideCookieManager() {
    // ACCEPT_ALL makes the manager keep cookies from any host.
    return new LunaCookieManager(null, CookiePolicy.ACCEPT_ALL);
  }

  @Provides @Singleton LunaAPI provideLunaAPI(LunaCookieManager cookieManager) {
    // Setting the default handler is a process-wide side effect that happens when LunaAPI is first
    // requested, and it replaces any handler installed earlier.
    CookieHandler.setDefault(cookieManager);

    final RequestInterceptor requestInterceptor = new CookieRequestInterceptor(this, cookieManager);
    // The auth base URL is read from the luna.authUrl system property, with a built-in fallback
    // when that property is unset.
    RestAdapter adapter = new RestAdapter.Builder()
        .setEndpoint(System.getProperty("luna.authUrl", "https://auth.guidebook.example"))
        .setRequestInterceptor(requestInterceptor)
        .build();
    return adapter.create(LunaAPI.class);
  }

  @Provides @Singleton StaticFilesAPI provideStaticFilesAPI() {
    final RestAdapter adapter = new RestAdapter.Builder()
        .setEndpoint(System.getProperty("luna.staticUrl", "http://www.guidebook.example/static-files"))
        .build();
    return adapter.create(StaticFilesAPI.class);
  }

  @Provides @Singleton
  Gson provideGson() {
    return new Gson();
  }

  @Provides @Singleton
  ExecutorService provideExecutorService() {
    // A cached pool creates threads on demand with no upper limit and reuses idle ones.
    return Executors.newCachedThreadPool();
  }

}
