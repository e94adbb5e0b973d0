/*
 * Dagger 1 binding that creates DayFragment instances and fills their injected fields. After
 * attach resolves the application Context, the DayPresenter and the BaseFragment members binding,
 * injectMembers sets context and presenter and then passes the object to the base binding for the
 * analytics field. Because BaseFragment.onAttach injects, these fields are ready before
 * DayFragment.onCreate uses the presenter.
 */
package com.taltator.android.mmd.presentation.view.fragment;

import android.content.Context;

import com.taltator.android.mmd.presentation.presenter.DayPresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class DayFragment$$InjectAdapter extends Binding<DayFragment> implements MembersInjector<DayFragment>, Provider<DayFragment> {
  private Binding<Context> contextBinding;
  private Binding<DayPresenter> presenterBinding;
  private Binding<BaseFragment> baseFragmentBinding;

  public DayFragment$$InjectAdapter() {
    super("com.taltator.android.mmd.presentation.view.fragment.DayFragment", "members/com.taltator.android.mmd.presentation.view.fragment.DayFragment", false, DayFragment.class);
  }

  @Override public void attach(Linker linker) {
    // The key string includes the ForApplication qualifier, so only the Context bound under it
    // matches.
    contextBinding = (Binding<Context>)linker.requestBinding("@com.taltator.android.mmd.module.ForApplication()/android.content.Context", DayFragment.class, getClass().getClassLoader());
    presenterBinding = (Binding<DayPresenter>)linker.requestBinding("com.taltator.android.mmd.presentation.presenter.DayPresenter", DayFragment.class, getClass().getClassLoader());
    // Uses the supertype's members key, linking field injection into BaseFragment without needing
    // to construct one.
    baseFragmentBinding = (Binding<BaseFragment>)linker.requestBinding("members/com.taltator.android.mmd.presentation.view.fragment.BaseFragment", DayFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Everything is a member dependency; the no-argument constructor needs no entries in
   * getBindings.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(contextBinding);
    injectMembersBindings.add(presenterBinding);
    injectMembersBindings.add(baseFragmentBinding);
  }

  @Override public DayFragment get() {
    DayFragment result = new DayFragment();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(DayFragment object) {
    object.context = contextBinding.get();
    object.presenter = presenterBinding.get();
    baseFragmentBinding.injectMembers(object);
  }
}
