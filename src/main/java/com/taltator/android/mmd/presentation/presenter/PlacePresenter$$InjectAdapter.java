/*
 * Dagger binding that builds PlacePresenter and injects its members. All injected fields belong to
 * Presenter, so injectMembers delegates to the Presenter members binding. That binding is linked
 * in attach, which must run before get or injectMembers.
 */
package com.taltator.android.mmd.presentation.presenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class PlacePresenter$$InjectAdapter extends Binding<PlacePresenter> implements MembersInjector<PlacePresenter>, Provider<PlacePresenter> {
  private Binding<Presenter> presenterBinding;

  @Override public PlacePresenter get() {
    PlacePresenter result = new PlacePresenter();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(PlacePresenter object) {
    presenterBinding.injectMembers(object);
  }

  public PlacePresenter$$InjectAdapter() {
    super("com.taltator.android.mmd.presentation.presenter.PlacePresenter", "members/com.taltator.android.mmd.presentation.presenter.PlacePresenter", false, PlacePresenter.class);
  }

  @Override public void attach(Linker linker) {
    // The "members/" key selects the field injector of the Presenter superclass, not a provider of
    // it.
    presenterBinding = (Binding<Presenter>) linker.requestBinding("members/com.taltator.android.mmd.presentation.presenter.Presenter", PlacePresenter.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Listed as a members dependency so graph validation accounts for Presenter's injected fields.
    injectMembersBindings.add(presenterBinding);
  }
}
