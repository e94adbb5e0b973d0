/*
 * Lets Dagger build LunaNeedHelpHelper: attach resolves the LunaLoginPresenter binding,
 * getDependencies reports it, and get passes its value to the constructor. attach must run before
 * get, since presenterBinding is null until then.
 */
package com.taltator.luna.ui.presenter;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link LunaNeedHelpHelper}.
 */
public final class LunaNeedHelpHelper$$InjectAdapter extends Binding<LunaNeedHelpHelper>
    implements Provider<LunaNeedHelpHelper> {
  private Binding<LunaLoginPresenter> presenterBinding;

  public LunaNeedHelpHelper$$InjectAdapter() {
    // The false flag leaves the binding unscoped, so nothing is cached here and each get
    // constructs a new helper.
    super("com.taltator.luna.ui.presenter.LunaNeedHelpHelper",
      "members/com.taltator.luna.ui.presenter.LunaNeedHelpHelper", false, LunaNeedHelpHelper.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    presenterBinding = (Binding<LunaLoginPresenter>) linker.requestBinding("com.taltator.luna.ui.presenter.LunaLoginPresenter", LunaNeedHelpHelper.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The presenter is a constructor argument, so it goes in getBindings. injectMembersBindings
    // stays empty because the helper has no injected fields.
    getBindings.add(presenterBinding);
  }

  @Override
  public LunaNeedHelpHelper get() {
    return createInstance();
  }

  public LunaNeedHelpHelper createInstance() {
    return new LunaNeedHelpHelper(presenterBinding.get());
  }
}
