package com.taltator.android.mmd.module;

import com.taltator.android.mmd.app.AppContainer;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A {@code dagger.internal.ProvidesBinding} which provides the AppContainer
 * through {@link AppModule#providesAppContainer()}.
 */
public final class AppModule$$ModuleAdapter$ProvidesAppContainerProvidesAdapter
    extends ProvidesBinding<AppContainer> implements Provider<AppContainer> {
  private final AppModule module;

  public AppModule$$ModuleAdapter$ProvidesAppContainerProvidesAdapter(AppModule module) {
    super("com.taltator.android.mmd.app.AppContainer", true, "com.taltator.android.mmd.module.AppModule", "providesAppContainer");
    this.module = module;
    setLibrary(true);
  }

  @Override
  public AppContainer get() {
    return module.providesAppContainer();
  }
}
