package com.taltator.android.mmd.module;

import com.taltator.android.mmd.util.MmdAnalytics;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A {@code dagger.internal.ProvidesBinding} which provides the MmdAnalytics
 * through {@link AppModule#providesMmdAnalytics()}.
 */
public final class AppModule$$ModuleAdapter$ProvidesMmdAnalyticsProvidesAdapter
    extends ProvidesBinding<MmdAnalytics> implements Provider<MmdAnalytics> {
  private final AppModule module;

  public AppModule$$ModuleAdapter$ProvidesMmdAnalyticsProvidesAdapter(AppModule module) {
    super("com.taltator.android.mmd.util.MmdAnalytics", true, "com.taltator.android.mmd.module.AppModule", "providesMmdAnalytics");
    this.module = module;
    setLibrary(true);
  }

  @Override
  public MmdAnalytics get() {
    return module.providesMmdAnalytics();
  }
}
