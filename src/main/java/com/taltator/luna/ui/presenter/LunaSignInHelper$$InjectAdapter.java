/*
 * Lets Dagger build LunaSignInHelper: attach resolves the LunaLoginPresenter binding,
 * getDependencies reports it as the only constructor dependency, and createInstance passes its
 * value to the constructor. attach has to run first, since presenterBinding is null until then.
 */
package com.taltator.luna.ui.presenter;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link LunaSignInHelper}.
 */
public final class LunaSignInHelper$$InjectAdapter extends Binding<LunaSignInHelper>
    implements Provider<LunaSignInHelper> {
  private Binding<LunaLoginPresenter> presenterBinding;

  public LunaSignInHelper$$InjectAdapter() {
    // The false flag leaves the binding unscoped, so every get returns a new helper.
    super("com.taltator.luna.ui.presenter.LunaSignInHelper",
      "members/com.taltator.luna.ui.presenter.LunaSignInHelper", false, LunaSignInHelper.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    presenterBinding = (Binding<LunaLoginPresenter>) linker.requestBinding("com.taltator.luna.ui.presenter.LunaLoginPresenter", LunaSignInHelper.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The helper has no injected fields, so injectMembersBindings stays empty.
    getBindings.add(presenterBinding);
  }

  @Override
  public LunaSignInHelper get() {
    return createInstance();
  }

  /** Will create a new instance. **/
  public LunaSignInHelper createInstance() {
    return new LunaSignInHelper(presenterBinding.get());
  }
}
