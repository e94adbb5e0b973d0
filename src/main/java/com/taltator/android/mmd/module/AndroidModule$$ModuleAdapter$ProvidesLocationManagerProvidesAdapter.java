package com.taltator.android.mmd.module;

import android.location.LocationManager;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class AndroidModule$$ModuleAdapter$ProvidesLocationManagerProvidesAdapter extends ProvidesBinding<LocationManager>  implements Provider<LocationManager> {
  private final AndroidModule module;

  public AndroidModule$$ModuleAdapter$ProvidesLocationManagerProvidesAdapter(AndroidModule module) {
    // The key is the bare type name because this provider has no qualifier. It must match the key
    // in getBindings.
    super("android.location.LocationManager", true, "com.taltator.android.mmd.module.AndroidModule", "providesLocationManager");
    this.module = module;
    // Mirrors library = true on the module.
    setLibrary(true);
  }

  @Override
  public LocationManager get() {
    return module.providesLocationManager();
  }
}
