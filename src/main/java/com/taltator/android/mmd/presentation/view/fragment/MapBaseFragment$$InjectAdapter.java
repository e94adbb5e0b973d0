/*
 * Member-only Dagger 1 binding for the abstract MapBaseFragment. attach resolves the
 * application-qualified Context and the BaseFragment members binding, and injectMembers sets
 * context before delegating to the base binding for analytics. Concrete subclasses' adapters reach
 * it through its "members/" key.
 */
package com.taltator.android.mmd.presentation.view.fragment;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class MapBaseFragment$$InjectAdapter extends Binding<MapBaseFragment> implements MembersInjector<MapBaseFragment> {
  private Binding<Context> contextBinding;
  private Binding<BaseFragment> baseFragmentBinding;

  public MapBaseFragment$$InjectAdapter() {
    // A null provide key means the graph cannot construct a MapBaseFragment itself, only inject
    // one.
    super(null, "members/com.taltator.android.mmd.presentation.view.fragment.MapBaseFragment", false, MapBaseFragment.class);
  }

  @Override public void attach(Linker linker) {
    contextBinding = (Binding<Context>)linker.requestBinding("@com.taltator.android.mmd.module.ForApplication()/android.content.Context", MapBaseFragment.class, getClass().getClassLoader());
    baseFragmentBinding = (Binding<BaseFragment>)linker.requestBinding("members/com.taltator.android.mmd.presentation.view.fragment.BaseFragment", MapBaseFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(contextBinding);
    injectMembersBindings.add(baseFragmentBinding);
  }

  @Override public void injectMembers(MapBaseFragment object) {
    object.context = contextBinding.get();
    baseFragmentBinding.injectMembers(object);
  }
}
