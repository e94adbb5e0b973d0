package com.taltator.luna.di;

import com.google.gson.Gson;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A {@code dagger.internal.ProvidesBinding} which provides {@link Gson}
 * through {@link LunaModule#provideGson()}.
 */
public final class LunaModule$$ModuleAdapter$ProvideGsonProvidesAdapter
    extends ProvidesBinding<Gson> implements Provider<Gson> {
  private final LunaModule module;

  public LunaModule$$ModuleAdapter$ProvideGsonProvidesAdapter(LunaModule module) {
    // The true flag follows @Singleton on the method.
    super("com.google.gson.Gson", true, "com.taltator.luna.di.LunaModule", "provideGson");
    this.module = module;
  }

  @Override
  public Gson get() {
    return module.provideGson();
  }
}
