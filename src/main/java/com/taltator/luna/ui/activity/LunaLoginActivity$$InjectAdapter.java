/*
 * Dagger binding that fills LunaLoginActivity's @Inject fields. attach must run first to resolve
 * the presenter, API manager and base-class member bindings through the linker; getDependencies
 * then reports them so the graph can be checked, and injectMembers sets presenter and apiManager
 * before handing the same object to the LunaBaseActivity binding for inherited members.
 */
package com.taltator.luna.ui.activity;

import com.taltator.luna.LunaAPIManager;
import com.taltator.luna.ui.presenter.LunaLoginPresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manifest of {@code @Inject}ed constructors, fields and methods.
 */
public final class LunaLoginActivity$$InjectAdapter extends Binding<LunaLoginActivity> implements Provider<LunaLoginActivity>, MembersInjector<LunaLoginActivity> {
  private Binding<LunaLoginPresenter> presenterBinding;
  private Binding<LunaAPIManager> apiManagerBinding;
  private Binding<LunaBaseActivity> baseActivityBinding;

  public LunaLoginActivity$$InjectAdapter() {
    // NOT_SINGLETON means get builds a fresh activity on every call; the members/ key is the one
    // used when LunaBaseActivity.inject passes an existing activity in.
    super("com.taltator.luna.ui.activity.LunaLoginActivity", "members/com.taltator.luna.ui.activity.LunaLoginActivity", NOT_SINGLETON, LunaLoginActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    presenterBinding = (Binding<LunaLoginPresenter>) linker.requestBinding("com.taltator.luna.ui.presenter.LunaLoginPresenter", LunaLoginActivity.class, getClass().getClassLoader());
    apiManagerBinding = (Binding<LunaAPIManager>) linker.requestBinding("com.taltator.luna.LunaAPIManager", LunaLoginActivity.class, getClass().getClassLoader());
    // The two flags ask for the base class's members binding without requiring it to have @Inject
    // members of its own.
    baseActivityBinding = (Binding<LunaBaseActivity>) linker.requestBinding("members/com.taltator.luna.ui.activity.LunaBaseActivity", LunaLoginActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to gather a set of dependencies for a given binding.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three are members-injection dependencies; none is needed just to construct the activity,
    // so getBindings stays empty.
    injectMembersBindings.add(presenterBinding);
    injectMembersBindings.add(apiManagerBinding);
    injectMembersBindings.add(baseActivityBinding);
  }

  @Override
  public LunaLoginActivity get() {
    LunaLoginActivity result = new LunaLoginActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(LunaLoginActivity object) {
    object.presenter = presenterBinding.get();
    object.apiManager = apiManagerBinding.get();
    baseActivityBinding.injectMembers(object);
  }

}
