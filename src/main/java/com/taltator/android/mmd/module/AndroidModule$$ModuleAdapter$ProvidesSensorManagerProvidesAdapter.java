package com.taltator.android.mmd.module;

import android.hardware.SensorManager;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class AndroidModule$$ModuleAdapter$ProvidesSensorManagerProvidesAdapter extends ProvidesBinding<SensorManager>  implements Provider<SensorManager> {
  private final AndroidModule module;

  public AndroidModule$$ModuleAdapter$ProvidesSensorManagerProvidesAdapter(AndroidModule module) {
    // The key is the bare type name because this provider has no qualifier. It must match the key
    // in getBindings.
    super("android.hardware.SensorManager", true, "com.taltator.android.mmd.module.AndroidModule", "providesSensorManager");
    this.module = module;
    // Mirrors library = true on the module.
    setLibrary(true);
  }

  @Override
  public SensorManager get() {
    return module.providesSensorManager();
  }
}
