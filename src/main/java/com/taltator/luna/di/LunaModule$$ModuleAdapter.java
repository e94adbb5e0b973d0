package com.taltator.luna.di;

import com.google.gson.Gson;
import com.taltator.luna.LunaAPIManager;
import com.taltator.luna.data.api.LunaAPI;
import com.taltator.luna.data.api.LunaCookieManager;
import com.taltator.luna.data.api.StaticFilesAPI;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;
import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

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
    map.contributeProvidesBinding("com.taltator.luna.LunaAPIManager", new ProvideLunaAPIManagerProvidesAdapter(module));
    map.contributeProvidesBinding("com.taltator.luna.data.api.LunaCookieManager", new ProvideCookieManagerProvidesAdapter(module));
    map.contributeProvidesBinding("com.taltator.luna.data.api.LunaAPI", new ProvideLunaAPIProvidesAdapter(module));
    map.contributeProvidesBinding("com.taltator.luna.data.api.StaticFilesAPI", new ProvideStaticFilesAPIProvidesAdapter(module));
    map.contributeProvidesBinding("com.google.gson.Gson", new ProvideGsonProvidesAdapter(module));
    map.contributeProvidesBinding("java.util.concurrent.ExecutorService", new ProvideExecutorServiceProvidesAdapter(module));
  }

  /**
   * A {@code dagger.internal.ProvidesBinding} which provides {@link LunaAPIManager}
   * through {@link LunaModule#provideLunaAPIManager()}.
   */
  public static final class ProvideLunaAPIManagerProvidesAdapter
      extends ProvidesBinding<LunaAPIManager> implements Provider<LunaAPIManager> {
    private final LunaModule module;

    public ProvideLunaAPIManagerProvidesAdapter(LunaModule module) {
      // The true flag follows @Singleton on the method.
      super("com.taltator.luna.LunaAPIManager", true, "com.taltator.luna.di.LunaModule", "provideLunaAPIManager");
      this.module = module;
    }

    @Override
    public LunaAPIManager get() {
      return module.provideLunaAPIManager();
    }
  }

  /**
   * A {@code dagger.internal.ProvidesBinding} which provides {@link LunaCookieManager}
   * through {@link LunaModule#provideCookieManager()}.
   */
  public static final class ProvideCookieManagerProvidesAdapter
      extends ProvidesBinding<LunaCookieManager> implements Provider<LunaCookieManager> {
    private final LunaModule module;

    public ProvideCookieManagerProvidesAdapter(LunaModule module) {
      // The true flag follows @Singleton on the method.
      super("com.taltator.luna.data.api.LunaCookieManager", true, "com.taltator.luna.di.LunaModule", "provideCookieManager");
      this.module = module;
    }

    @Override
    public LunaCookieManager get() {
      return module.provideCookieManager();
    }
  }

  /**
   * A {@code dagger.internal.ProvidesBinding} which provides {@link LunaAPI}
   * through {@link LunaModule#provideLunaAPI(LunaCookieManager)}.
   */
  public static final class ProvideLunaAPIProvidesAdapter
      extends ProvidesBinding<LunaAPI> implements Provider<LunaAPI> {
    private final LunaModule module;
    private Binding<LunaCookieManager> cookieManager;

    public ProvideLunaAPIProvidesAdapter(LunaModule module) {
      // The true flag follows @Singleton on the method.
      super("com.taltator.luna.data.api.LunaAPI", true, "com.taltator.luna.di.LunaModule", "provideLunaAPI");
      this.module = module;
    }

    /**
     * Links the method's parameter to the graph's LunaCookieManager binding.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      cookieManager = (Binding<LunaCookieManager>) linker.requestBinding("com.taltator.luna.data.api.LunaCookieManager", LunaModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(cookieManager);
    }

    @Override
    public LunaAPI get() {
      return module.provideLunaAPI(cookieManager.get());
    }
  }

  /**
   * A {@code dagger.internal.ProvidesBinding} which provides {@link StaticFilesAPI}
   * through {@link LunaModule#provideStaticFilesAPI()}.
   */
  public static final class ProvideStaticFilesAPIProvidesAdapter
      extends ProvidesBinding<StaticFilesAPI> implements Provider<StaticFilesAPI> {
    private final LunaModule module;

    public ProvideStaticFilesAPIProvidesAdapter(LunaModule module) {
      // The true flag follows @Singleton on the method.
      super("com.taltator.luna.data.api.StaticFilesAPI", true, "com.taltator.luna.di.LunaModule", "provideStaticFilesAPI");
      this.module = module;
    }

    @Override
    public StaticFilesAPI get() {
      return module.provideStaticFilesAPI();
    }
  }

  /**
   * A {@code dagger.internal.ProvidesBinding} which provides {@link Gson}
   * through {@link LunaModule#provideGson()}.
   */
  public static final class ProvideGsonProvidesAdapter
      extends ProvidesBinding<Gson> implements Provider<Gson> {
    private final LunaModule module;

    public ProvideGsonProvidesAdapter(LunaModule module) {
      // The true flag follows @Singleton on the method.
      super("com.google.gson.Gson", true, "com.taltator.luna.di.LunaModule", "provideGson");
      this.module = module;
    }

    @Override
    public Gson get() {
      return module.provideGson();
    }
  }

  /**
   * A {@code dagger.internal.ProvidesBinding} which provides {@link ExecutorService}
   * through {@link LunaModule#provideExecutorService()}.
   */
  public static final class ProvideExecutorServiceProvidesAdapter
      extends ProvidesBinding<ExecutorService> implements Provider<ExecutorService> {
    private final LunaModule module;

    public ProvideExecutorServiceProvidesAdapter(LunaModule module) {
      // The true flag follows @Singleton on the method.
      super("java.util.concurrent.ExecutorService", true, "com.taltator.luna.di.LunaModule", "provideExecutorService");
      this.module = module;
    }

    @Override
    public ExecutorService get() {
      return module.provideExecutorService();
    }
  }
}
