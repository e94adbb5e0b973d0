package com.taltator.android.mmd.module;

import android.app.Activity;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A {@code dagger.internal.ProvidesBinding} which provides the activity
 * through {@link ActivityModule#providesActivity()}.
 */
public final class ActivityModule$$ModuleAdapter$ProvidesActivityProvidesAdapter
    extends ProvidesBinding<Activity> implements Provider<Activity> {
  private final ActivityModule module;

  public ActivityModule$$ModuleAdapter$ProvidesActivityProvidesAdapter(ActivityModule module) {
    // The key is the bare Activity type. The true flag mirrors @Singleton on providesActivity.
    super("android.app.Activity", true, "com.taltator.android.mmd.module.ActivityModule", "providesActivity");
    this.module = module;
    // Follows library = true on ActivityModule.
    setLibrary(true);
  }

  @Override
  public Activity get() {
    return module.providesActivity();
  }
}
