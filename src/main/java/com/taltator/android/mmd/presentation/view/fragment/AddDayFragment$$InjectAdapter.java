/*
 * Dagger 1 binding that both creates AddDayFragment instances and fills their injected fields.
 * attach must run first to resolve the Navigator, the application-qualified Context and the
 * BaseFragment members binding. injectMembers then sets this class's two fields and passes the
 * same object to the base binding, so the inherited analytics field is filled too.
 */
package com.taltator.android.mmd.presentation.view.fragment;

import android.content.Context;

import com.taltator.android.mmd.util.Navigator;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class AddDayFragment$$InjectAdapter extends Binding<AddDayFragment>
    implements MembersInjector<AddDayFragment>, Provider<AddDayFragment> {
  private Binding<Navigator> navigatorBinding;
  private Binding<Context> contextBinding;
  private Binding<BaseFragment> baseFragmentBinding;

  public AddDayFragment$$InjectAdapter() {
    // The first key lets the graph provide new instances, the "members/" key lets it inject into
    // existing ones, and false marks the binding as not a singleton.
    super("com.taltator.android.mmd.presentation.view.fragment.AddDayFragment", "members/com.taltator.android.mmd.presentation.view.fragment.AddDayFragment", false, AddDayFragment.class);
  }

  @Override public void attach(Linker linker) {
    navigatorBinding = (Binding<Navigator>)linker.requestBinding("com.taltator.android.mmd.util.Navigator", AddDayFragment.class, getClass().getClassLoader());
    // The key string carries the ForApplication qualifier, so it resolves only to the Context
    // bound under that annotation.
    contextBinding = (Binding<Context>)linker.requestBinding("@com.taltator.android.mmd.module.ForApplication()/android.content.Context", AddDayFragment.class, getClass().getClassLoader());
    // Requested through the supertype's members key with the two extra flags, so only field
    // injection into BaseFragment is linked, not construction.
    baseFragmentBinding = (Binding<BaseFragment>)linker.requestBinding("members/com.taltator.android.mmd.presentation.view.fragment.BaseFragment", AddDayFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * All three are member dependencies; the constructor takes no arguments, so nothing is added to
   * getBindings.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(navigatorBinding);
    injectMembersBindings.add(contextBinding);
    injectMembersBindings.add(baseFragmentBinding);
  }

  @Override public AddDayFragment get() {
    AddDayFragment result = new AddDayFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Fails with a NullPointerException if attach has not run, since the binding fields start out
   * null.
   */
  @Override public void injectMembers(AddDayFragment object) {
    object.navigator = navigatorBinding.get();
    object.context = contextBinding.get();
    baseFragmentBinding.injectMembers(object);
  }
}
