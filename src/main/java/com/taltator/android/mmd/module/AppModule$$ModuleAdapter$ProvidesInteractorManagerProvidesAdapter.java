package com.taltator.android.mmd.module;

import com.taltator.android.mmd.interactor.InteractorManager;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A {@code dagger.internal.ProvidesBinding} which provides the InteractorManager
 * through {@link AppModule#providesInteractorManager()}.
 */
public final class AppModule$$ModuleAdapter$ProvidesInteractorManagerProvidesAdapter
    extends ProvidesBinding<InteractorManager> implements Provider<InteractorManager> {
  private final AppModule module;

  public AppModule$$ModuleAdapter$ProvidesInteractorManagerProvidesAdapter(AppModule module) {
    super("com.taltator.android.mmd.interactor.InteractorManager", true, "com.taltator.android.mmd.module.AppModule", "providesInteractorManager");
    this.module = module;
    setLibrary(true);
  }

  @Override
  public InteractorManager get() {
    return module.providesInteractorManager();
  }
}
