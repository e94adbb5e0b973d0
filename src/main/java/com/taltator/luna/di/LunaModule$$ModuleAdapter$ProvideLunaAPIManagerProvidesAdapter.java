package com.taltator.luna.di;

import com.taltator.luna.LunaAPIManager;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A {@code dagger.internal.ProvidesBinding} which provides {@link LunaAPIManager}
 * through {@link LunaModule#provideLunaAPIManager()}.
 */
public final class LunaModule$$ModuleAdapter$ProvideLunaAPIManagerProvidesAdapter
    extends ProvidesBinding<LunaAPIManager> implements Provider<LunaAPIManager> {
  private final LunaModule module;

  public LunaModule$$ModuleAdapter$ProvideLunaAPIManagerProvidesAdapter(LunaModule module) {
    // The true flag follows @Singleton on the method.
    super("com.taltator.luna.LunaAPIManager", true, "com.taltator.luna.di.LunaModule", "provideLunaAPIManager");
    this.module = module;
  }

  @Override
  public LunaAPIManager get() {
    return module.provideLunaAPIManager();
  }
}
