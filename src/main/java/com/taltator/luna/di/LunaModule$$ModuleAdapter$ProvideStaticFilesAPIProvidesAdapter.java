package com.taltator.luna.di;

import com.taltator.luna.data.api.StaticFilesAPI;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A {@code dagger.internal.ProvidesBinding} which provides {@link StaticFilesAPI}
 * through {@link LunaModule#provideStaticFilesAPI()}.
 */
public final class LunaModule$$ModuleAdapter$ProvideStaticFilesAPIProvidesAdapter
    extends ProvidesBinding<StaticFilesAPI> implements Provider<StaticFilesAPI> {
  private final LunaModule module;

  public LunaModule$$ModuleAdapter$ProvideStaticFilesAPIProvidesAdapter(LunaModule module) {
    // The true flag follows @Singleton on the method.
    super("com.taltator.luna.data.api.StaticFilesAPI", true, "com.taltator.luna.di.LunaModule", "provideStaticFilesAPI");
    this.module = module;
  }

  @Override
  public StaticFilesAPI get() {
    return module.provideStaticFilesAPI();
  }
}
