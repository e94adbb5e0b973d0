/*
 * Dagger binding that creates DayPresenter instances and injects existing ones. Having no own
 * fields, it passes member injection to the Presenter members binding. attach has to link that
 * binding before get or injectMembers is used, because until then presenterBinding is unset.
 */
package com.taltator.android.mmd.presentation.presenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class DayPresenter$$InjectAdapter extends Binding<DayPresenter> implements MembersInjector<DayPresenter>, Provider<DayPresenter> {
  private Binding<Presenter> presenterBinding;

  @Override public DayPresenter get() {
    DayPresenter result = new DayPresenter();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(DayPresenter object) {
    presenterBinding.injectMembers(object);
  }

  public DayPresenter$$InjectAdapter() {
    super("com.taltator.android.mmd.presentation.presenter.DayPresenter", "members/com.taltator.android.mmd.presentation.presenter.DayPresenter", false, DayPresenter.class);
  }

  @Override public void attach(Linker linker) {
    // The "members/" key asks for Presenter's field injector rather than for a provider of
    // Presenter.
    presenterBinding = (Binding<Presenter>) linker.requestBinding("members/com.taltator.android.mmd.presentation.presenter.Presenter", DayPresenter.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Reported as a members dependency so the graph knows DayPresenter needs Presenter's injected
    // fields.
    injectMembersBindings.add(presenterBinding);
  }
}
