/*
 * Builds MapGoogleFragment instances for Dagger and fills in their injected members. attach must
 * run first: it resolves the application-qualified Context binding and the MapBaseFragment members
 * binding through the Linker, and until then both binding fields are null. getDependencies reports
 * both bindings as members-injection dependencies. get() calls the no-argument constructor and
 * then injectMembers. injectMembers sets appContext and then hands the same object to the
 * MapBaseFragment binding so the inherited fields are filled too.
 */
package com.taltator.android.mmd.presentation.view.fragment;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class MapGoogleFragment$$InjectAdapter extends Binding<MapGoogleFragment>
    implements MembersInjector<MapGoogleFragment>, Provider<MapGoogleFragment> {
  private Binding<Context> contextBinding;
  private Binding<MapBaseFragment> superBinding;

  @Override
  public MapGoogleFragment get() {
    MapGoogleFragment result = new MapGoogleFragment();
    injectMembers(result);
    return result;
  }

  public MapGoogleFragment$$InjectAdapter() {
    // The first key is the one for providing the type, and the "members/" key is the one for
    // injecting into an existing instance.
    super("com.taltator.android.mmd.presentation.view.fragment.MapGoogleFragment",
      "members/com.taltator.android.mmd.presentation.view.fragment.MapGoogleFragment", false,
      MapGoogleFragment.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    contextBinding = (Binding<Context>) linker.requestBinding("@com.taltator.android.mmd.module.ForApplication()/android.content.Context", MapGoogleFragment.class, getClass().getClassLoader());
    superBinding = (Binding<MapBaseFragment>) linker.requestBinding("members/com.taltator.android.mmd.presentation.view.fragment.MapBaseFragment", MapGoogleFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(contextBinding);
    injectMembersBindings.add(superBinding);
  }

  @Override
  public void injectMembers(MapGoogleFragment object) {
    object.appContext = contextBinding.get();
    superBinding.injectMembers(object);
  }

}
