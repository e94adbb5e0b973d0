/*
 * Connects PlaceActivity to Dagger 1's object graph. attach asks the Linker for bindings for the
 * presenter, the transition bitmap container, the billing helper and NoMenuActivity's members
 * binding. getDependencies reports all four as members-injection dependencies so the graph can
 * check them. get builds a new activity and injects it, and injectMembers fills the three fields
 * before handing the object to the supertype binding. attach has to run before get or
 * injectMembers, because every binding field stays null until it does.
 */
package com.taltator.android.mmd.presentation.view.activity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class PlaceActivity$$InjectAdapter extends Binding<PlaceActivity> implements Provider<PlaceActivity>, MembersInjector<PlaceActivity> {
  private Binding<com.taltator.android.mmd.presentation.presenter.PlacePresenter> placePresenter;
  private Binding<com.taltator.android.mmd.presentation.animation.TransitionBitmapContainer> bitmapContainer;
  private Binding<com.taltator.android.mmd.app.vending.IabHelper> iabHelper;
  private Binding<com.taltator.android.mmd.presentation.view.activity.NoMenuActivity> supertype;

  public PlaceActivity$$InjectAdapter() {
    // The first key is the provide key and the second the members-injection key; false marks the
    // binding as not a singleton, so each get() call builds a new activity.
    super("com.taltator.android.mmd.presentation.view.activity.PlaceActivity", "members/com.taltator.android.mmd.presentation.view.activity.PlaceActivity", false, com.taltator.android.mmd.presentation.view.activity.PlaceActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    placePresenter = (Binding<com.taltator.android.mmd.presentation.presenter.PlacePresenter>) linker.requestBinding("com.taltator.android.mmd.presentation.presenter.PlacePresenter", com.taltator.android.mmd.presentation.view.activity.PlaceActivity.class, getClass().getClassLoader());
    bitmapContainer = (Binding<com.taltator.android.mmd.presentation.animation.TransitionBitmapContainer>) linker.requestBinding("com.taltator.android.mmd.presentation.animation.TransitionBitmapContainer", com.taltator.android.mmd.presentation.view.activity.PlaceActivity.class, getClass().getClassLoader());
    iabHelper = (Binding<com.taltator.android.mmd.app.vending.IabHelper>) linker.requestBinding("com.taltator.android.mmd.app.vending.IabHelper", com.taltator.android.mmd.presentation.view.activity.PlaceActivity.class, getClass().getClassLoader());
    // Requests the members key of the superclass rather than a provide key, so the inherited
    // @Inject fields are filled by NoMenuActivity's own adapter.
    supertype = (Binding<com.taltator.android.mmd.presentation.view.activity.NoMenuActivity>) linker.requestBinding("members/com.taltator.android.mmd.presentation.view.activity.NoMenuActivity", com.taltator.android.mmd.presentation.view.activity.PlaceActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(placePresenter);
    injectMembersBindings.add(bitmapContainer);
    injectMembersBindings.add(iabHelper);
    injectMembersBindings.add(supertype);
  }

  @Override
  public com.taltator.android.mmd.presentation.view.activity.PlaceActivity get() {
    com.taltator.android.mmd.presentation.view.activity.PlaceActivity result = new com.taltator.android.mmd.presentation.view.activity.PlaceActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(com.taltator.android.mmd.presentation.view.activity.PlaceActivity object) {
    // Each get() resolves through the linked binding; the activity's presenter field is filled
    // from the placePresenter binding.
    object.presenter = placePresenter.get();
    object.bitmapContainer = bitmapContainer.get();
    object.iabHelper = iabHelper.get();
    // Superclass members are injected after this class's own three fields.
    supertype.injectMembers(object);
  }

}
