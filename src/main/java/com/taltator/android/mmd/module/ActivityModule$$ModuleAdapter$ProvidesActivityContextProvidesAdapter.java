package com.taltator.android.mmd.module;

import android.content.Context;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A {@code dagger.internal.ProvidesBinding} which provides the activity context
 * through {@link ActivityModule#providesActivityContext()}.
 */
public final class ActivityModule$$ModuleAdapter$ProvidesActivityContextProvidesAdapter
    extends ProvidesBinding<Context> implements Provider<Context> {
  private final ActivityModule module;

  public ActivityModule$$ModuleAdapter$ProvidesActivityContextProvidesAdapter(ActivityModule module) {
    // The qualifier prefix in the key keeps this activity Context apart from the @ForApplication
    // Context. The true flag follows @Singleton on the method.
    super("@com.taltator.android.mmd.module.ForActivity()/android.content.Context", true, "com.taltator.android.mmd.module.ActivityModule", "providesActivityContext");
    this.module = module;
    // Mirrors library = true on ActivityModule.
    setLibrary(true);
  }

  @Override
  public Context get() {
    return module.providesActivityContext();
  }
}
