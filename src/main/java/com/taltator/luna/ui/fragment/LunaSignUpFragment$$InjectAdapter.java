/*
 * Dagger binding that builds LunaSignUpFragment and fills its injected field. attach must run
 * first: it looks up the presenter binding and the LunaFormFragment members binding.
 * getDependencies then reports both to the linker, and injectMembers sets presenter before handing
 * the inherited fields to the parent binding.
 */
package com.taltator.luna.ui.fragment;

import com.taltator.luna.ui.presenter.LunaLoginPresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for members of {@link LunaSignUpFragment}.
 * Note that this implements <tt>MembersInjector</tt> directly.
 *
 * <p>The fields in the base types of {@link LunaSignUpFragment}
 * are injected by the members binding for {@link LunaFormFragment}.
 */
public final class LunaSignUpFragment$$InjectAdapter extends Binding<LunaSignUpFragment>
    implements MembersInjector<LunaSignUpFragment>, Provider<LunaSignUpFragment> {
  /**
   * Both bindings stay null until attach runs, so get and injectMembers depend on linking having
   * happened first.
   */
  private Binding<LunaLoginPresenter> presenterBinding;
  private Binding<LunaFormFragment> parentBinding;

  public LunaSignUpFragment$$InjectAdapter() {
    // The arguments are the provider key, the members-injection key, false for a non-singleton
    // binding, and the class that requires it.
    super("com.taltator.luna.ui.fragment.LunaSignUpFragment", "members/com.taltator.luna.ui.fragment.LunaSignUpFragment", false, LunaSignUpFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    presenterBinding = (Binding<LunaLoginPresenter>) linker.requestBinding("com.taltator.luna.ui.presenter.LunaLoginPresenter", LunaSignUpFragment.class, getClass().getClassLoader());
    // The trailing false and true mean the parent is not required to have injected fields of its
    // own and is looked up as a library binding.
    parentBinding = (Binding<LunaFormFragment>) linker.requestBinding("members/com.taltator.luna.ui.fragment.LunaFormFragment", LunaSignUpFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both bindings go into the members set because they are only used while injecting members;
    // construction needs none, since the constructor takes no arguments.
    injectMembersBindings.add(presenterBinding);
    injectMembersBindings.add(parentBinding);
  }

  @Override
  public LunaSignUpFragment get() {
    LunaSignUpFragment result = new LunaSignUpFragment();
    // A fresh fragment is injected before it is returned, so get never hands out an instance
    // without a presenter.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(LunaSignUpFragment object) {
    object.presenter = presenterBinding.get();
    // Base-class fields are injected after presenter, through the parent's members binding.
    parentBinding.injectMembers(object);
  }

}
