package com.taltator.android.mmd.module;

import android.content.Context;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class AndroidModule$$ModuleAdapter$ProvidesApplicationContextProvidesAdapter extends ProvidesBinding<Context>  implements Provider<Context> {
  private final AndroidModule module;

  public AndroidModule$$ModuleAdapter$ProvidesApplicationContextProvidesAdapter(AndroidModule module) {
    // The key must match the one used in getBindings. Its arguments are the qualified key,
    // singleton = true, the module class and the method name.
    super("@com.taltator.android.mmd.module.ForApplication()/android.content.Context", true, "com.taltator.android.mmd.module.AndroidModule", "providesApplicationContext");
    this.module = module;
    // Mirrors library = true on the module.
    setLibrary(true);
  }

  @Override
  public Context get() {
    return module.providesApplicationContext();
  }
}
