package com.taltator.android.mmd.module;

import android.support.v8.renderscript.RenderScript;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A {@code dagger.internal.ProvidesBinding} which provides the RenderScript
 * through {@link AppModule#providesRenderScript()}.
 */
public final class AppModule$$ModuleAdapter$ProvidesRenderScriptProvidesAdapter
    extends ProvidesBinding<RenderScript> implements Provider<RenderScript> {
  private final AppModule module;

  public AppModule$$ModuleAdapter$ProvidesRenderScriptProvidesAdapter(AppModule module) {
    super("android.support.v8.renderscript.RenderScript", true, "com.taltator.android.mmd.module.AppModule", "providesRenderScript");
    this.module = module;
    setLibrary(true);
  }

  @Override
  public RenderScript get() {
    return module.providesRenderScript();
  }
}
