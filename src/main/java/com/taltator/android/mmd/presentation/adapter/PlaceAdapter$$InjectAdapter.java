/*
 * Injects PlaceAdapter's appContext field for Dagger 1 as a members-only binding. attach must run
 * first, because it asks the linker for the ForApplication Context binding by its key string.
 * getDependencies then reports that binding as a members dependency, and injectMembers copies its
 * current value into the field.
 */
package com.taltator.android.mmd.presentation.adapter;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class PlaceAdapter$$InjectAdapter extends Binding<PlaceAdapter> implements MembersInjector<PlaceAdapter> {
  private Binding<Context> contextBinding;

  public PlaceAdapter$$InjectAdapter() {
    super(null, "members/com.taltator.android.mmd.presentation.adapter.PlaceAdapter", false, com.taltator.android.mmd.presentation.adapter.PlaceAdapter.class);
  }

  @Override
  public void attach(Linker linker) {
    contextBinding = (Binding<Context>) linker.requestBinding("@com.taltator.android.mmd.module.ForApplication()/android.content.Context", com.taltator.android.mmd.presentation.adapter.PlaceAdapter.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(contextBinding);
  }

  @Override
  public void injectMembers(PlaceAdapter object) {
    object.appContext = contextBinding.get();
  }
}
