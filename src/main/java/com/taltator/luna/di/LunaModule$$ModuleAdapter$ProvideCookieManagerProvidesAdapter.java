package com.taltator.luna.di;

import com.taltator.luna.data.api.LunaCookieManager;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A {@code dagger.internal.ProvidesBinding} which provides {@link LunaCookieManager}
 * through {@link LunaModule#provideCookieManager()}.
 */
public final class LunaModule$$ModuleAdapter$ProvideCookieManagerProvidesAdapter
    extends ProvidesBinding<LunaCookieManager> implements Provider<LunaCookieManager> {
  private final LunaModule module;

  public LunaModule$$ModuleAdapter$ProvideCookieManagerProvidesAdapter(LunaModule module) {
    // The true flag follows @Singleton on the method.
    super("com.taltator.luna.data.api.LunaCookieManager", true, "com.taltator.luna.di.LunaModule", "provideCookieManager");
    this.module = module;
  }

  @Override
  public LunaCookieManager get() {
    return module.provideCookieManager();
  }
}
