package com.taltator.android.mmd.module;

import com.taltator.android.mmd.presentation.animation.TransitionBitmapContainer;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A {@code dagger.internal.ProvidesBinding} which provides the TransitionBitmapContainer
 * through {@link AppModule#providesTransitionBitmapContainer()}.
 */
public final class AppModule$$ModuleAdapter$ProvidesTransitionBitmapContainerProvidesAdapter
    extends ProvidesBinding<TransitionBitmapContainer> implements Provider<TransitionBitmapContainer> {
  private final AppModule module;

  public AppModule$$ModuleAdapter$ProvidesTransitionBitmapContainerProvidesAdapter(AppModule module) {
    super("com.taltator.android.mmd.presentation.animation.TransitionBitmapContainer", true, "com.taltator.android.mmd.module.AppModule", "providesTransitionBitmapContainer");
    this.module = module;
    setLibrary(true);
  }

  @Override
  public TransitionBitmapContainer get() {
    return module.providesTransitionBitmapContainer();
  }
}
