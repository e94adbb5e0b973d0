package com.taltator.android.mmd.module;

import com.taltator.android.mmd.data.cache.InfoCache;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A {@code dagger.internal.ProvidesBinding} which provides the InfoCache
 * through {@link AppModule#providesInfoCache()}.
 */
public final class AppModule$$ModuleAdapter$ProvidesInfoCacheProvidesAdapter
    extends ProvidesBinding<InfoCache> implements Provider<InfoCache> {
  private final AppModule module;

  public AppModule$$ModuleAdapter$ProvidesInfoCacheProvidesAdapter(AppModule module) {
    super("com.taltator.android.mmd.data.cache.InfoCache", true, "com.taltator.android.mmd.module.AppModule", "providesInfoCache");
    this.module = module;
    setLibrary(true);
  }

  @Override
  public InfoCache get() {
    return module.providesInfoCache();
  }
}
