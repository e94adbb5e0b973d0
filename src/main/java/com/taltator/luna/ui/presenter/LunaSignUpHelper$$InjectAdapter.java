/*
 * Lets Dagger build LunaSignUpHelper: attach resolves the LunaLoginPresenter binding,
 * getDependencies reports it, and createInstance passes its value to the constructor. attach must
 * run before get, since presenterBinding is null until then.
 */
package com.taltator.luna.ui.presenter;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link LunaSignUpHelper}.
 */
public final class LunaSignUpHelper$$InjectAdapter extends Binding<LunaSignUpHelper>
    implements Provider<LunaSignUpHelper> {
  private Binding<LunaLoginPresenter> presenterBinding;

  public LunaSignUpHelper$$InjectAdapter() {
    // The false flag leaves the binding unscoped, so each get constructs a new helper.
    super("com.taltator.luna.ui.presenter.LunaSignUpHelper",
      "members/com.taltator.luna.ui.presenter.LunaSignUpHelper", false, LunaSignUpHelper.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    presenterBinding = (Binding<LunaLoginPresenter>) linker.requestBinding("com.taltator.luna.ui.presenter.LunaLoginPresenter", LunaSignUpHelper.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The presenter is the only constructor dependency, and injectMembersBindings stays empty
    // because no fields are injected.
    getBindings.add(presenterBinding);
  }

  @Override
  public LunaSignUpHelper get() {
    return createInstance();
  }

  public LunaSignUpHelper createInstance() {
    return new LunaSignUpHelper(presenterBinding.get());
  }
}
