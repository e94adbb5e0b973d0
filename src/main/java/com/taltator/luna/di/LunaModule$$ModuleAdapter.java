package com.taltator.luna.di;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

/**
 * A {@code dagger.internal.ModuleAdapter} implementation which
 * creates bindings for {@link LunaModule}, as well as
 * the {@code dagger.internal.Binding} implementations used to inject
 * their members and provide the bindings it contributes.
 */
public final class LunaModule$$ModuleAdapter extends ModuleAdapter<LunaModule> {
  /**
   * Each entry is the members key of one class in the module's injects list.
   */
  private static final String[] INJECTS = {
    "members/com.taltator.luna.LunaAPIManager",
    "members/com.taltator.luna.ui.activity.LunaLoginActivity",
    "members/com.taltator.luna.ui.fragment.LunaWelcomeFragment",
    "members/com.taltator.luna.ui.fragment.LunaNeedHelpFragment",
    "members/com.taltator.luna.ui.fragment.LunaSelectCountryFragment",
    "members/com.taltator.luna.ui.fragment.LunaSignInFragment",
    "members/com.taltator.luna.ui.fragment.LunaSignUpFragment",
    "members/com.taltator.luna.ui.fragment.LunaSuccessLoginFragment",
  };

  private static final Class<?>[] STATIC_INJECTIONS = {
  };

  private static final Class<?>[] INCLUDES = {
  };

  public LunaModule$$ModuleAdapter() {
    // Not overriding, complete and not a library: the defaults of @Module, which LunaModule keeps.
    super(LunaModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override
  public void getBindings(BindingsGroup map, LunaModule module) {
    // Each key here must equal the key given in its adapter's constructor.
    map.contributeProvidesBinding("com.taltator.luna.LunaAPIManager", new LunaModule$$ModuleAdapter$ProvideLunaAPIManagerProvidesAdapter(module));
    map.contributeProvidesBinding("com.taltator.luna.data.api.LunaCookieManager", new LunaModule$$ModuleAdapter$ProvideCookieManagerProvidesAdapter(module));
    map.contributeProvidesBinding("com.taltator.luna.data.api.LunaAPI", new LunaModule$$ModuleAdapter$ProvideLunaAPIProvidesAdapter(module));
    map.contributeProvidesBinding("com.taltator.luna.data.api.StaticFilesAPI", new LunaModule$$ModuleAdapter$ProvideStaticFilesAPIProvidesAdapter(module));
    map.contributeProvidesBinding("com.google.gson.Gson", new LunaModule$$ModuleAdapter$ProvideGsonProvidesAdapter(module));
    map.contributeProvidesBinding("java.util.concurrent.ExecutorService", new LunaModule$$ModuleAdapter$ProvideExecutorServiceProvidesAdapter(module));
  }
}
