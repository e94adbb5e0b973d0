/*
 * Registers AndroidModule's three providers in Dagger 1's binding map, each under a string key.
 * getBindings wraps the module in one ProvidesBinding per provider method. Each binding's get()
 * just calls that method on the module, and the singleton flag passed as true lets Dagger keep the
 * first result. The Context key carries the ForApplication qualifier prefix.
 * PlaceAdapter$$InjectAdapter requests exactly that string, so the qualifier and the type must
 * both match for the lookup to succeed.
 */
package com.taltator.android.mmd.module;

import android.content.Context;
import android.hardware.SensorManager;
import android.location.LocationManager;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class AndroidModule$$ModuleAdapter extends ModuleAdapter<AndroidModule> {
  private static final String[] INJECTS = new String[] { };
  private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] { };
  private static final Class<?>[] INCLUDES = new Class<?>[] {
  };

  public AndroidModule$$ModuleAdapter() {
    // The flags mirror the @Module annotation. Not complete means bindings may come from other
    // modules, and library means unused bindings are not reported. No entry points, static
    // injections or included modules are declared.
    super(AndroidModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, /*complete*/false, /*library*/true);
  }

  @Override
  public void getBindings(BindingsGroup map, AndroidModule module) {
    map.contributeProvidesBinding("@com.taltator.android.mmd.module.ForApplication()/android.content.Context", new ProvidesApplicationContextProvidesAdapter(module));
    map.contributeProvidesBinding("android.location.LocationManager", new ProvidesLocationManagerProvidesAdapter(module));
    map.contributeProvidesBinding("android.hardware.SensorManager", new ProvidesSensorManagerProvidesAdapter(module));
  }

  public static final class ProvidesApplicationContextProvidesAdapter extends ProvidesBinding<Context>  implements Provider<Context> {
    private final AndroidModule module;

    public ProvidesApplicationContextProvidesAdapter(AndroidModule module) {
      // The true argument marks the binding singleton, matching @Singleton on the module method.
      // The same holds for the two adapters below.
      super("@com.taltator.android.mmd.module.ForApplication()/android.content.Context", true, "com.taltator.android.mmd.module.AndroidModule", "providesApplicationContext");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public Context get() {
      return module.providesApplicationContext();
    }
  }

  public static final class ProvidesLocationManagerProvidesAdapter extends ProvidesBinding<LocationManager>  implements Provider<LocationManager> {
    private final AndroidModule module;

    public ProvidesLocationManagerProvidesAdapter(AndroidModule module) {
      super("android.location.LocationManager", true, "com.taltator.android.mmd.module.AndroidModule", "providesLocationManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public LocationManager get() {
      return module.providesLocationManager();
    }
  }

  public static final class ProvidesSensorManagerProvidesAdapter extends ProvidesBinding<SensorManager>  implements Provider<SensorManager> {
    private final AndroidModule module;

    public ProvidesSensorManagerProvidesAdapter(AndroidModule module) {
      super("android.hardware.SensorManager", true, "com.taltator.android.mmd.module.AndroidModule", "providesSensorManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public SensorManager get() {
      return module.providesSensorManager();
    }
  }
}
