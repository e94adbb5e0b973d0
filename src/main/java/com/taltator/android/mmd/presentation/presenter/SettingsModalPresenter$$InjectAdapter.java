/*
 * Dagger binding that constructs SettingsModalPresenter and injects its members. The class
 * declares no injected fields of its own, so injectMembers only runs the Presenter members
 * binding, which fills interactorManager and navigator. attach sets that binding, so it must run
 * before get or injectMembers.
 */
package com.taltator.android.mmd.presentation.presenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class SettingsModalPresenter$$InjectAdapter extends Binding<SettingsModalPresenter> implements MembersInjector<SettingsModalPresenter>, Provider<SettingsModalPresenter> {
  private Binding<Presenter> presenterBinding;

  @Override public SettingsModalPresenter get() {
    SettingsModalPresenter result = new SettingsModalPresenter();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(SettingsModalPresenter object) {
    presenterBinding.injectMembers(object);
  }

  public SettingsModalPresenter$$InjectAdapter() {
    super("com.taltator.android.mmd.presentation.presenter.SettingsModalPresenter", "members/com.taltator.android.mmd.presentation.presenter.SettingsModalPresenter", false, SettingsModalPresenter.class);
  }

  @Override public void attach(Linker linker) {
    // The "members/" key requests Presenter's field injector rather than a provider of Presenter.
    presenterBinding = (Binding<Presenter>) linker.requestBinding("members/com.taltator.android.mmd.presentation.presenter.Presenter", SettingsModalPresenter.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Declared as a members dependency so graph validation knows the superclass fields must be
    // injectable.
    injectMembersBindings.add(presenterBinding);
  }
}
