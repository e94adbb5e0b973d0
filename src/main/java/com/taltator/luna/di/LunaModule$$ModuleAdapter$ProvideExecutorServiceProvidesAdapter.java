package com.taltator.luna.di;

import java.util.concurrent.ExecutorService;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A {@code dagger.internal.ProvidesBinding} which provides {@link ExecutorService}
 * through {@link LunaModule#provideExecutorService()}.
 */
public final class LunaModule$$ModuleAdapter$ProvideExecutorServiceProvidesAdapter
    extends ProvidesBinding<ExecutorService> implements Provider<ExecutorService> {
  private final LunaModule module;

  public LunaModule$$ModuleAdapter$ProvideExecutorServiceProvidesAdapter(LunaModule module) {
    // The true flag follows @Singleton on the method.
    super("java.util.concurrent.ExecutorService", true, "com.taltator.luna.di.LunaModule", "provideExecutorService");
    this.module = module;
  }

  @Override
  public ExecutorService get() {
    return module.provideExecutorService();
  }
}
