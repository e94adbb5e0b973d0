/*
 * Lets the Dagger object graph create and inject DayChooserActivity. attach resolves the presenter
 * binding and the members binding of BaseActivity through the Linker, getDependencies reports both
 * as member-injection dependencies, and injectMembers fills the presenter field and then runs the
 * BaseActivity injection. attach must run before get or injectMembers, since both read the
 * bindings it sets.
 */
package com.taltator.android.mmd.presentation.view.activity;

import com.taltator.android.mmd.presentation.presenter.DayChooserPresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class DayChooserActivity$$InjectAdapter extends Binding<DayChooserActivity> implements Provider<DayChooserActivity>, MembersInjector<DayChooserActivity> {
  private Binding<DayChooserPresenter> presenter;
  private Binding<BaseActivity> supertype;

  public DayChooserActivity$$InjectAdapter() {
    // The arguments are the key of the provided type, the key used for member injection, false for
    // not a singleton, and the class that requires it.
    super("com.taltator.android.mmd.presentation.view.activity.DayChooserActivity", "members/com.taltator.android.mmd.presentation.view.activity.DayChooserActivity", false, DayChooserActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    presenter = (Binding<DayChooserPresenter>) linker.requestBinding("com.taltator.android.mmd.presentation.presenter.DayChooserPresenter", DayChooserActivity.class, getClass().getClassLoader());
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/com.taltator.android.mmd.presentation.view.activity.BaseActivity", DayChooserActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(supertype);
  }

  @Override
  public DayChooserActivity get() {
    DayChooserActivity result = new DayChooserActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(DayChooserActivity object) {
    object.presenter = presenter.get();
    supertype.injectMembers(object);
  }

}
