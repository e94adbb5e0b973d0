package com.taltator.android.mmd.module;

import com.taltator.android.mmd.presentation.animation.TransitionBitmapContainer;
import com.taltator.android.mmd.util.Navigator;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code dagger.internal.ProvidesBinding} which provides the Navigator
 * through {@link AppModule#providesNavigator(TransitionBitmapContainer)}.
 */
public final class AppModule$$ModuleAdapter$ProvidesNavigatorProvidesAdapter
    extends ProvidesBinding<Navigator> implements Provider<Navigator> {
  private final AppModule module;
  private Binding<TransitionBitmapContainer> transitionContainer;

  public AppModule$$ModuleAdapter$ProvidesNavigatorProvidesAdapter(AppModule module) {
    super("com.taltator.android.mmd.util.Navigator", true, "com.taltator.android.mmd.module.AppModule", "providesNavigator");
    this.module = module;
    setLibrary(true);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    transitionContainer = (Binding<TransitionBitmapContainer>) linker.requestBinding("com.taltator.android.mmd.presentation.animation.TransitionBitmapContainer", AppModule.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(transitionContainer);
  }

  @Override
  public Navigator get() {
    return module.providesNavigator(transitionContainer.get());
  }
}
