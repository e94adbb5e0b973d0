/*
 * Registers ActivityModule with Dagger's runtime graph. The constructor declares which types the
 * module may inject and sets its module flags. getBindings gives the graph one ProvidesBinding per
 * @Provides method, each filed under the key string the graph uses to look it up. Each nested
 * binding keeps the ActivityModule instance it was built with and forwards get() to the matching
 * module method. A key that drifts from the provided type or qualifier leaves that dependency
 * unresolved.
 */
package com.taltator.android.mmd.module;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;

import com.taltator.android.mmd.presentation.view.fragment.MapBaseFragment;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A {@code dagger.internal.ModuleAdapter} implementation which
 * creates bindings for {@link ActivityModule}, as well as
 * the {@code dagger.internal.Binding} implementations used to inject
 * their members and provide the bindings it contributes.
 */
public final class ActivityModule$$ModuleAdapter extends ModuleAdapter<ActivityModule> {
  /**
   * Members-injection keys, one per class in the module's injects list. Injecting a class that is
   * missing here through this graph is rejected.
   */
  private static final String[] INJECTS = { 
    "members/com.taltator.android.mmd.presentation.view.activity.CitiesActivity",
    "members/com.taltator.android.mmd.presentation.adapter.CityAdapter",
    "members/com.taltator.android.mmd.presentation.view.activity.DayChooserActivity",
    "members/com.taltator.android.mmd.presentation.adapter.DayPagerAdapter",
    "members/com.taltator.android.mmd.presentation.view.fragment.DayFragment",
    "members/com.taltator.android.mmd.presentation.view.fragment.AddDayFragment",
    "members/com.taltator.android.mmd.presentation.view.activity.DayEditActivity",
    "members/com.taltator.android.mmd.presentation.adapter.PlaceAdapter",
    "members/com.taltator.android.mmd.presentation.view.activity.PlaceActivity",
    "members/com.taltator.android.mmd.presentation.view.fragment.PlaceFragment",
    "members/com.taltator.android.mmd.presentation.view.fragment.MapOsmdroidFragment",
    "members/com.taltator.android.mmd.presentation.view.activity.MapActivity",
    "members/com.taltator.android.mmd.presentation.view.fragment.MapGoogleFragment",
    "members/com.taltator.android.mmd.presentation.view.fragment.MapBaseFragment",
    "members/com.taltator.android.mmd.presentation.view.activity.MapAmazonActivity",
    "members/com.taltator.android.mmd.presentation.view.activity.SettingsActivity",
    "members/com.taltator.android.mmd.presentation.view.activity.SettingsModalActivity",
    "members/com.taltator.android.mmd.presentation.adapter.SearchAdapter",
    "members/com.taltator.android.mmd.presentation.view.activity.TutorialActivity",
    "members/com.taltator.android.mmd.presentation.view.fragment.TutorialFragment",
    "members/com.taltator.android.mmd.presentation.view.fragment.Tutorial1Fragment",
    "members/com.taltator.android.mmd.presentation.view.fragment.Tutorial2Fragment",
    "members/com.taltator.android.mmd.presentation.view.fragment.Tutorial3Fragment",
  };

  /**
   * Empty because ActivityModule requests no static injection.
   */
  private static final Class<?>[] STATIC_INJECTIONS = {
  };

  /**
   * Empty because the module includes no other modules. It gets its parent bindings through addsTo
   * on the module itself.
   */
  private static final Class<?>[] INCLUDES = {
  };

  public ActivityModule$$ModuleAdapter() {
    // The arguments after INCLUDES are overrides false, complete true and library true. They
    // mirror the @Module annotation, which sets library = true and leaves complete at its default.
    super(ActivityModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  @Override
  public void getBindings(BindingsGroup map, ActivityModule module) {
    // A qualified key takes the form "@Qualifier()/type". Only an injection point that is a
    // Context annotated @ForActivity matches it; a bare Context or a @ForApplication Context does
    // not.
    map.contributeProvidesBinding("@com.taltator.android.mmd.module.ForActivity()/android.content.Context", new ProvidesActivityContextProvidesAdapter(module));
    map.contributeProvidesBinding("android.app.Activity", new ProvidesActivityProvidesAdapter(module));
    map.contributeProvidesBinding("com.taltator.android.mmd.presentation.view.fragment.MapBaseFragment", new ProvidesMapBaseFragmentProvidesAdapter(module));
    // The nested interface is keyed by its binary name with '$', which is how an injected
    // LayoutInflater.Factory is looked up.
    map.contributeProvidesBinding("android.view.LayoutInflater$Factory", new GetLayoutInflatorFactoryProvidesAdapter(module));
  }

  /**
   * A {@code dagger.internal.ProvidesBinding} which provides the activity context
   * through {@link ActivityModule#providesActivityContext()}.
   */
  public static final class ProvidesActivityContextProvidesAdapter
      extends ProvidesBinding<Context> implements Provider<Context> {
    private final ActivityModule module;

    public ProvidesActivityContextProvidesAdapter(ActivityModule module) {
      // The second argument is the singleton flag. True matches @Singleton on
      // providesActivityContext, so the graph keeps the first context it gets rather than calling
      // the module again.
      super("@com.taltator.android.mmd.module.ForActivity()/android.content.Context", true, "com.taltator.android.mmd.module.ActivityModule", "providesActivityContext");
      this.module = module;
      // A library binding is exempt from the graph's unused-binding check. The module can
      // therefore offer it even when no injected class asks for it.
      setLibrary(true);
    }

    @Override
    public Context get() {
      // Returns the Activity passed to the ActivityModule constructor.
      return module.providesActivityContext();
    }
  }

  /**
   * A {@code dagger.internal.ProvidesBinding} which provides the activity
   * through {@link ActivityModule#providesActivity()}.
   */
  public static final class ProvidesActivityProvidesAdapter
      extends ProvidesBinding<Activity> implements Provider<Activity> {
    private final ActivityModule module;

    public ProvidesActivityProvidesAdapter(ActivityModule module) {
      // Singleton flag true, matching @Singleton on providesActivity.
      super("android.app.Activity", true, "com.taltator.android.mmd.module.ActivityModule", "providesActivity");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public Activity get() {
      return module.providesActivity();
    }
  }

  /**
   * A {@code dagger.internal.ProvidesBinding} which provides the map fragment
   * through {@link ActivityModule#providesMapBaseFragment()}.
   */
  public static final class ProvidesMapBaseFragmentProvidesAdapter
      extends ProvidesBinding<MapBaseFragment> implements Provider<MapBaseFragment> {
    private final ActivityModule module;

    public ProvidesMapBaseFragmentProvidesAdapter(ActivityModule module) {
      // The singleton flag is false here, the only one of the four. This matches the missing
      // @Singleton on providesMapBaseFragment, so every get() reaches the module and builds a new
      // fragment.
      super("com.taltator.android.mmd.presentation.view.fragment.MapBaseFragment", false, "com.taltator.android.mmd.module.ActivityModule", "providesMapBaseFragment");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public MapBaseFragment get() {
      // The module returns a fresh MapGoogleFragment, typed as its base class.
      return module.providesMapBaseFragment();
    }
  }

  /**
   * A {@code dagger.internal.ProvidesBinding} which provides the layout inflater factory
   * through {@link ActivityModule#getLayoutInflatorFactory()}.
   */
  public static final class GetLayoutInflatorFactoryProvidesAdapter
      extends ProvidesBinding<LayoutInflater.Factory> implements Provider<LayoutInflater.Factory> {
    private final ActivityModule module;

    public GetLayoutInflatorFactoryProvidesAdapter(ActivityModule module) {
      // Singleton flag true, so the graph creates the anonymous factory once and reuses it for
      // every request.
      super("android.view.LayoutInflater$Factory", true, "com.taltator.android.mmd.module.ActivityModule", "getLayoutInflatorFactory");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public LayoutInflater.Factory get() {
      // The module would build a new Factory object on every call. The singleton flag above limits
      // that to the first request.
      return module.getLayoutInflatorFactory();
    }
  }
}
