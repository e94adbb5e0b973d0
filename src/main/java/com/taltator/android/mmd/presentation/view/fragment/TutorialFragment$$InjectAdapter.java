/*
 * Supplies Dagger with the member injection for TutorialFragment. attach looks up two bindings:
 * the application-qualified Context and the BaseFragment member injector. getDependencies reports
 * both, and injectMembers fills context before handing the rest of the injection to the
 * BaseFragment binding. attach has to run before injectMembers, because both bindings are null
 * until then.
 */
package com.taltator.android.mmd.presentation.view.fragment;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding for members of {@link TutorialFragment}. Note that this
 * implementation class is strictly a members injector. It does not support
 * instantiation with {@code new TutorialFragment()}.
 */
public final class TutorialFragment$$InjectAdapter extends Binding<TutorialFragment> implements MembersInjector<TutorialFragment> {
  private Binding<Context> contextBinding;
  private Binding<BaseFragment> baseBinding;

  /**
   * Registers under the members key only and passes null as the provide key.
   */
  public TutorialFragment$$InjectAdapter() {
    super(null, "members/com.taltator.android.mmd.presentation.view.fragment.TutorialFragment", false,
        TutorialFragment.class);
  }

  @Override public void attach(Linker linker) {
    contextBinding = (Binding<Context>) linker.requestBinding("@com.taltator.android.mmd.module.ForApplication()/android.content.Context",
        TutorialFragment.class, getClass().getClassLoader());
    baseBinding = (Binding<BaseFragment>) linker.requestBinding("members/com.taltator.android.mmd.presentation.view.fragment.BaseFragment",
        TutorialFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(contextBinding);
    injectMembersBindings.add(baseBinding);
  }

  /**
   * The fragment's own field is set first, then the BaseFragment fields are injected.
   */
  @Override public void injectMembers(TutorialFragment object) {
    object.context = contextBinding.get();
    baseBinding.injectMembers(object);
  }

}
