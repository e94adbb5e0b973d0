package com.taltator.android.mmd.module;

import android.view.LayoutInflater;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A {@code dagger.internal.ProvidesBinding} which provides the layout inflater factory
 * through {@link ActivityModule#getLayoutInflatorFactory()}.
 */
public final class ActivityModule$$ModuleAdapter$GetLayoutInflatorFactoryProvidesAdapter
    extends ProvidesBinding<LayoutInflater.Factory> implements Provider<LayoutInflater.Factory> {
  private final ActivityModule module;

  public ActivityModule$$ModuleAdapter$GetLayoutInflatorFactoryProvidesAdapter(ActivityModule module) {
    // The key must equal the one used in getBindings. The true flag marks a singleton, matching
    // @Singleton on the module method.
    super("android.view.LayoutInflater$Factory", true, "com.taltator.android.mmd.module.ActivityModule", "getLayoutInflatorFactory");
    this.module = module;
    // Follows library = true on ActivityModule.
    setLibrary(true);
  }

  @Override
  public LayoutInflater.Factory get() {
    return module.getLayoutInflatorFactory();
  }
}
