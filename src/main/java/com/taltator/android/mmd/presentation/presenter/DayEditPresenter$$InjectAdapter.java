/*
 * Dagger binding that builds DayEditPresenter through its no-argument constructor and also injects
 * existing instances. It has no fields of its own to fill, so member injection goes to the
 * Presenter members binding. attach must run before get or injectMembers, because it is what sets
 * presenterBinding.
 */
package com.taltator.android.mmd.presentation.presenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class DayEditPresenter$$InjectAdapter extends Binding<DayEditPresenter> implements MembersInjector<DayEditPresenter>, Provider<DayEditPresenter> {
  private Binding<Presenter> presenterBinding;

  @Override public DayEditPresenter get() {
    DayEditPresenter result = new DayEditPresenter();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(DayEditPresenter object) {
    presenterBinding.injectMembers(object);
  }

  public DayEditPresenter$$InjectAdapter() {
    super("com.taltator.android.mmd.presentation.presenter.DayEditPresenter", "members/com.taltator.android.mmd.presentation.presenter.DayEditPresenter", false, DayEditPresenter.class);
  }

  @Override public void attach(Linker linker) {
    // The "members/" key asks for the field injector of the Presenter superclass, not for a
    // provider of Presenter.
    presenterBinding = (Binding<Presenter>) linker.requestBinding("members/com.taltator.android.mmd.presentation.presenter.Presenter", DayEditPresenter.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Recorded as a members dependency so graph validation sees that DayEditPresenter needs
    // Presenter's injected fields.
    injectMembersBindings.add(presenterBinding);
  }
}
