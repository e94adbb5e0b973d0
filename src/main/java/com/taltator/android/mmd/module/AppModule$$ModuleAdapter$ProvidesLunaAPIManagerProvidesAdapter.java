package com.taltator.android.mmd.module;

import com.taltator.luna.LunaAPIManager;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A {@code dagger.internal.ProvidesBinding} which provides the LunaAPIManager
 * through {@link AppModule#providesLunaAPIManager()}.
 */
public final class AppModule$$ModuleAdapter$ProvidesLunaAPIManagerProvidesAdapter
    extends ProvidesBinding<LunaAPIManager> implements Provider<LunaAPIManager> {
  private final AppModule module;

  public AppModule$$ModuleAdapter$ProvidesLunaAPIManagerProvidesAdapter(AppModule module) {
    super("com.taltator.luna.LunaAPIManager", true, "com.taltator.android.mmd.module.AppModule", "providesLunaAPIManager");
    this.module = module;
    setLibrary(true);
  }

  @Override
  public LunaAPIManager get() {
    return module.providesLunaAPIManager();
  }
}
