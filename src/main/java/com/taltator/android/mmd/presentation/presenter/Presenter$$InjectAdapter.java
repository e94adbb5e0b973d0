/*
 * Fills the two shared Presenter fields, interactorManager and navigator, from their bindings in
 * the graph. The subclass adapters reach it through its "members/" key. It implements no Provider,
 * since Presenter is abstract.
 */
package com.taltator.android.mmd.presentation.presenter;

import com.taltator.android.mmd.interactor.InteractorManager;
import com.taltator.android.mmd.util.Navigator;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class Presenter$$InjectAdapter extends Binding<Presenter> implements MembersInjector<Presenter> {
  private Binding<InteractorManager> interactorManagerBinding;
  private Binding<Navigator> navigatorBinding;

  @Override public void injectMembers(Presenter object) {
    // Each injection asks the bindings for an instance, so the scope of those bindings decides
    // whether presenters share one manager and one navigator.
    object.interactorManager = interactorManagerBinding.get();
    object.navigator = navigatorBinding.get();
  }

  public Presenter$$InjectAdapter() {
    // A null provide key registers member injection only, so the graph never builds a Presenter by
    // itself.
    super(null, "members/com.taltator.android.mmd.presentation.presenter.Presenter", false, Presenter.class);
  }

  @Override public void attach(Linker linker) {
    interactorManagerBinding = (Binding<InteractorManager>) linker.requestBinding("com.taltator.android.mmd.interactor.InteractorManager", Presenter.class, getClass().getClassLoader());
    navigatorBinding = (Binding<Navigator>) linker.requestBinding("com.taltator.android.mmd.util.Navigator", Presenter.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(interactorManagerBinding);
    injectMembersBindings.add(navigatorBinding);
  }
}
