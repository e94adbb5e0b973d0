/*
 * Lets Dagger build LunaSelectCountryHelper in two steps: the LunaLoginPresenter goes to the
 * constructor, then injectMembers sets StaticFilesAPI on the staticFilesApi field. attach must run
 * before get or injectMembers, because both bindings are null until it resolves them.
 */
package com.taltator.luna.ui.presenter;

import com.taltator.luna.data.api.StaticFilesAPI;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link LunaSelectCountryHelper}.
 */
public final class LunaSelectCountryHelper$$InjectAdapter extends Binding<LunaSelectCountryHelper>
    implements Provider<LunaSelectCountryHelper>, MembersInjector<LunaSelectCountryHelper> {
  private Binding<LunaLoginPresenter> presenterBinding;
  private Binding<StaticFilesAPI> staticFilesApiBinding;

  public LunaSelectCountryHelper$$InjectAdapter() {
    // The false flag leaves the binding unscoped, so each get builds a new helper.
    super("com.taltator.luna.ui.presenter.LunaSelectCountryHelper",
      "members/com.taltator.luna.ui.presenter.LunaSelectCountryHelper", false, LunaSelectCountryHelper.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    presenterBinding = (Binding<LunaLoginPresenter>) linker.requestBinding("com.taltator.luna.ui.presenter.LunaLoginPresenter", LunaSelectCountryHelper.class, getClass().getClassLoader());
    staticFilesApiBinding = (Binding<StaticFilesAPI>) linker.requestBinding("com.taltator.luna.data.api.StaticFilesAPI", LunaSelectCountryHelper.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The presenter is a get dependency because the constructor needs it. StaticFilesAPI is a
    // members dependency because it is set on a field.
    getBindings.add(presenterBinding);
    injectMembersBindings.add(staticFilesApiBinding);
  }

  @Override
  public LunaSelectCountryHelper get() {
    LunaSelectCountryHelper result = new LunaSelectCountryHelper(presenterBinding.get());
    // This runs only after the constructor returns, so the constructor itself cannot use
    // staticFilesApi.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(LunaSelectCountryHelper object) {
    object.staticFilesApi = staticFilesApiBinding.get();
  }
}
