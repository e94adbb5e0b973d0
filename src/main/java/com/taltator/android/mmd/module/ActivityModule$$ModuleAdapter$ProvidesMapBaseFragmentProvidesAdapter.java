package com.taltator.android.mmd.module;

import com.taltator.android.mmd.presentation.view.fragment.MapBaseFragment;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A {@code dagger.internal.ProvidesBinding} which provides the map fragment
 * through {@link ActivityModule#providesMapBaseFragment()}.
 */
public final class ActivityModule$$ModuleAdapter$ProvidesMapBaseFragmentProvidesAdapter
    extends ProvidesBinding<MapBaseFragment> implements Provider<MapBaseFragment> {
  private final ActivityModule module;

  public ActivityModule$$ModuleAdapter$ProvidesMapBaseFragmentProvidesAdapter(ActivityModule module) {
    // The false flag marks this as not a singleton, since the module method has no @Singleton.
    super("com.taltator.android.mmd.presentation.view.fragment.MapBaseFragment", false, "com.taltator.android.mmd.module.ActivityModule", "providesMapBaseFragment");
    this.module = module;
    setLibrary(true);
  }

  @Override
  public MapBaseFragment get() {
    // The module is called on every get(), so each injection receives a newly created fragment.
    return module.providesMapBaseFragment();
  }
}
