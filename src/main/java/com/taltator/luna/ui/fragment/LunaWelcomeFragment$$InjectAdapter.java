/*
 * Dagger binding that builds LunaWelcomeFragment and fills its injected field. attach must run
 * first to resolve the presenter binding and the LunaBaseFragment members binding. getDependencies
 * reports both, and injectMembers assigns presenter and then has the parent binding inject the
 * base-class fields.
 */
package com.taltator.luna.ui.fragment;

import com.taltator.luna.ui.presenter.LunaLoginPresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for members of {@link LunaWelcomeFragment}.
 * Note that this implements <tt>MembersInjector</tt> directly.
 *
 * <p>The fields in the base types of {@link LunaWelcomeFragment}
 * are injected by the members binding for {@link LunaBaseFragment}.
 */
public final class LunaWelcomeFragment$$InjectAdapter extends Binding<LunaWelcomeFragment>
    implements MembersInjector<LunaWelcomeFragment>, Provider<LunaWelcomeFragment> {
  /**
   * Null until attach runs, so get and injectMembers rely on linking being done.
   */
  private Binding<LunaLoginPresenter> presenterBinding;
  private Binding<LunaBaseFragment> parentBinding;

  public LunaWelcomeFragment$$InjectAdapter() {
    // The arguments are the provider key, the members key, false for a non-singleton binding, and
    // the requiring class.
    super("com.taltator.luna.ui.fragment.LunaWelcomeFragment", "members/com.taltator.luna.ui.fragment.LunaWelcomeFragment", false, LunaWelcomeFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    presenterBinding = (Binding<LunaLoginPresenter>) linker.requestBinding("com.taltator.luna.ui.presenter.LunaLoginPresenter", LunaWelcomeFragment.class, getClass().getClassLoader());
    // false and true mean the base type need not have injections of its own and is looked up as a
    // library binding.
    parentBinding = (Binding<LunaBaseFragment>) linker.requestBinding("members/com.taltator.luna.ui.fragment.LunaBaseFragment", LunaWelcomeFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both are members-only dependencies; the no-argument constructor needs nothing.
    injectMembersBindings.add(presenterBinding);
    injectMembersBindings.add(parentBinding);
  }

  @Override
  public LunaWelcomeFragment get() {
    LunaWelcomeFragment result = new LunaWelcomeFragment();
    // The fragment is injected before it is returned, so callers of get always receive it with its
    // presenter set.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(LunaWelcomeFragment object) {
    object.presenter = presenterBinding.get();
    // Base-class fields are filled by the parent binding after presenter.
    parentBinding.injectMembers(object);
  }

}
