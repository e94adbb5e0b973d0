package com.taltator.android.mmd.module;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

public final class AndroidModule$$ModuleAdapter extends ModuleAdapter<AndroidModule> {
  private static final String[] INJECTS = new String[] { };
  private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] { };
  private static final Class<?>[] INCLUDES = new Class<?>[] {
  };

  public AndroidModule$$ModuleAdapter() {
    // Nothing is injected or included, and nothing is overridden. complete = false and library =
    // true copy the annotation.
    super(AndroidModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, /*complete*/false, /*library*/true);
  }

  @Override
  public void getBindings(BindingsGroup map, AndroidModule module) {
    // Each key must equal the key passed to the adapter's own constructor, or lookups will not
    // find the binding.
    map.contributeProvidesBinding("@com.taltator.android.mmd.module.ForApplication()/android.content.Context", new AndroidModule$$ModuleAdapter$ProvidesApplicationContextProvidesAdapter(module));
    map.contributeProvidesBinding("android.location.LocationManager", new AndroidModule$$ModuleAdapter$ProvidesLocationManagerProvidesAdapter(module));
    map.contributeProvidesBinding("android.hardware.SensorManager", new AndroidModule$$ModuleAdapter$ProvidesSensorManagerProvidesAdapter(module));
  }
}
