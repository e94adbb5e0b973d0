/*
 * Lets Dagger build a TutorialActivity and fill its injected fields. attach looks up the presenter
 * binding and BaseActivity's members binding by key. get constructs the activity with its
 * no-argument constructor and then calls injectMembers, which sets the presenter and passes the
 * object on to the BaseActivity injector.
 */
package com.taltator.android.mmd.presentation.view.activity;

import com.taltator.android.mmd.presentation.presenter.TutorialPresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Binding that creates and injects TutorialActivity instances for Dagger.
 */
public final class TutorialActivity$$InjectAdapter extends Binding<TutorialActivity> implements Provider<TutorialActivity>, MembersInjector<TutorialActivity> {
  /**
   * Both bindings stay null until attach runs, so get and injectMembers only work after the Linker
   * has attached this binding.
   */
  private Binding<TutorialPresenter> presenterBinding;
  private Binding<BaseActivity> baseBinding;

  public TutorialActivity$$InjectAdapter() {
    // The provide key is the class name and the members key adds the members/ prefix; false marks
    // it as not a singleton, so each get builds a new activity.
    super("com.taltator.android.mmd.presentation.view.activity.TutorialActivity", "members/com.taltator.android.mmd.presentation.view.activity.TutorialActivity", false, TutorialActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    presenterBinding = (Binding<TutorialPresenter>) linker.requestBinding("com.taltator.android.mmd.presentation.presenter.TutorialPresenter", TutorialActivity.class, getClass().getClassLoader());
    // The members/ key asks for BaseActivity's field injector rather than a provider; the two
    // trailing flags are false for mustHaveInjections and true for library.
    baseBinding = (Binding<BaseActivity>) linker.requestBinding("members/com.taltator.android.mmd.presentation.view.activity.BaseActivity", TutorialActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both go into the members set only, since the no-argument constructor takes no injected
    // parameters.
    injectMembersBindings.add(presenterBinding);
    injectMembersBindings.add(baseBinding);
  }

  @Override
  public TutorialActivity get() {
    TutorialActivity result = new TutorialActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(TutorialActivity object) {
    // Sets the presenter first, then hands the same object to BaseActivity's injector to fill its
    // inherited fields.
    object.presenter = presenterBinding.get();
    baseBinding.injectMembers(object);
  }

}
