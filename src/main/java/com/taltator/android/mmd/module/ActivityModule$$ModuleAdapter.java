package com.taltator.android.mmd.module;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

/**
 * A {@code dagger.internal.ModuleAdapter} implementation which
 * creates bindings for {@link ActivityModule}, as well as
 * the {@code dagger.internal.Binding} implementations used to inject
 * their members and provide the bindings it contributes.
 */
public final class ActivityModule$$ModuleAdapter extends ModuleAdapter<ActivityModule> {
  /**
   * Each entry is the members key of one class in the module's injects list. Injecting a class
   * that is not listed here fails.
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
   * Empty because the module declares no static injections and includes no other modules.
   */
  private static final Class<?>[] STATIC_INJECTIONS = {
  };

  private static final Class<?>[] INCLUDES = {
  };

  public ActivityModule$$ModuleAdapter() {
    // The flags, in order, say the module does not override other bindings, is complete, and is a
    // library. This matches library = true on ActivityModule.
    super(ActivityModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  @Override
  public void getBindings(BindingsGroup map, ActivityModule module) {
    // Each key here must equal the key given in its adapter's constructor. The ForActivity prefix
    // separates this Context from the application Context, so reusing a key would clash.
    map.contributeProvidesBinding("@com.taltator.android.mmd.module.ForActivity()/android.content.Context", new ActivityModule$$ModuleAdapter$ProvidesActivityContextProvidesAdapter(module));
    map.contributeProvidesBinding("android.app.Activity", new ActivityModule$$ModuleAdapter$ProvidesActivityProvidesAdapter(module));
    map.contributeProvidesBinding("com.taltator.android.mmd.presentation.view.fragment.MapBaseFragment", new ActivityModule$$ModuleAdapter$ProvidesMapBaseFragmentProvidesAdapter(module));
    map.contributeProvidesBinding("android.view.LayoutInflater$Factory", new ActivityModule$$ModuleAdapter$GetLayoutInflatorFactoryProvidesAdapter(module));
  }
}
