/*
 * Member-only Dagger 1 binding for the abstract BaseFragment: it resolves MmdAnalytics in attach
 * and writes it into the analytics field. Subclass adapters reach it through its "members/" key
 * and call injectMembers on their own instances.
 */
package com.taltator.android.mmd.presentation.view.fragment;

import com.taltator.android.mmd.util.MmdAnalytics;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class BaseFragment$$InjectAdapter extends Binding<BaseFragment> implements MembersInjector<BaseFragment> {
  private Binding<MmdAnalytics> analyticsBinding;

  public BaseFragment$$InjectAdapter() {
    // The null provide key means the graph can never construct a BaseFragment through this
    // binding.
    super(null, "members/com.taltator.android.mmd.presentation.view.fragment.BaseFragment", false, BaseFragment.class);
  }

  @Override public void attach(Linker linker) {
    analyticsBinding = (Binding<MmdAnalytics>)linker.requestBinding("com.taltator.android.mmd.util.MmdAnalytics", BaseFragment.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(analyticsBinding);
  }

  @Override public void injectMembers(BaseFragment object) {
    object.analytics = analyticsBinding.get();
  }
}
