/*
 * Dagger binding that builds LunaSuccessLoginFragment and fills its injected field. attach must
 * run first to look up the presenter binding and the LunaBaseFragment members binding.
 * getDependencies reports both to the linker, and injectMembers sets presenter and then lets the
 * parent binding inject the base-class fields.
 */
package com.taltator.luna.ui.fragment;

import com.taltator.luna.ui.presenter.LunaLoginPresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for members of {@link LunaSuccessLoginFragment}.
 * Note that this implements <tt>MembersInjector</tt> directly.
 *
 * <p>The fields in the base types of {@link LunaSuccessLoginFragment}
 * are injected by the members binding for {@link LunaBaseFragment}.
 */
public final class LunaSuccessLoginFragment$$InjectAdapter extends Binding<LunaSuccessLoginFragment>
    implements MembersInjector<LunaSuccessLoginFragment>, Provider<LunaSuccessLoginFragment> {
  /**
   * Stays null until attach runs, so get and injectMembers rely on linking having happened.
   */
  private Binding<LunaLoginPresenter> presenterBinding;
  private Binding<LunaBaseFragment> parentBinding;

  public LunaSuccessLoginFragment$$InjectAdapter() {
    // The arguments are the provider key, the members key, false for a non-singleton binding, and
    // the requiring class.
    super("com.taltator.luna.ui.fragment.LunaSuccessLoginFragment", "members/com.taltator.luna.ui.fragment.LunaSuccessLoginFragment", false, LunaSuccessLoginFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    presenterBinding = (Binding<LunaLoginPresenter>) linker.requestBinding("com.taltator.luna.ui.presenter.LunaLoginPresenter", LunaSuccessLoginFragment.class, getClass().getClassLoader());
    // false and true mean the base type need not have injected fields of its own and is looked up
    // as a library binding.
    parentBinding = (Binding<LunaBaseFragment>) linker.requestBinding("members/com.taltator.luna.ui.fragment.LunaBaseFragment", LunaSuccessLoginFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both are members-only dependencies, since the no-argument constructor needs nothing.
    injectMembersBindings.add(presenterBinding);
    injectMembersBindings.add(parentBinding);
  }

  @Override
  public LunaSuccessLoginFragment get() {
    LunaSuccessLoginFragment result = new LunaSuccessLoginFragment();
    // Injects before returning, so a fragment from get always has its presenter set.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(LunaSuccessLoginFragment object) {
    object.presenter = presenterBinding.get();
    // The parent binding fills fields declared in LunaBaseFragment after presenter is set here.
    parentBinding.injectMembers(object);
  }

}
