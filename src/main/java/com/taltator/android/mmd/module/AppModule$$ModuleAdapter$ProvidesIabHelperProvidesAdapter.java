package com.taltator.android.mmd.module;

import com.taltator.android.mmd.app.vending.IabHelper;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A {@code dagger.internal.ProvidesBinding} which provides the IabHelper
 * through {@link AppModule#providesIabHelper()}.
 */
public final class AppModule$$ModuleAdapter$ProvidesIabHelperProvidesAdapter
    extends ProvidesBinding<IabHelper> implements Provider<IabHelper> {
  private final AppModule module;

  public AppModule$$ModuleAdapter$ProvidesIabHelperProvidesAdapter(AppModule module) {
    super("com.taltator.android.mmd.app.vending.IabHelper", false, "com.taltator.android.mmd.module.AppModule", "providesIabHelper");
    this.module = module;
    setLibrary(true);
  }

  @Override
  public IabHelper get() {
    return module.providesIabHelper();
  }
}
