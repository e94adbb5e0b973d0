package com.taltator.luna.di;

import com.taltator.luna.data.api.LunaAPI;
import com.taltator.luna.data.api.LunaCookieManager;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code dagger.internal.ProvidesBinding} which provides {@link LunaAPI}
 * through {@link LunaModule#provideLunaAPI(LunaCookieManager)}.
 */
public final class LunaModule$$ModuleAdapter$ProvideLunaAPIProvidesAdapter
    extends ProvidesBinding<LunaAPI> implements Provider<LunaAPI> {
  private final LunaModule module;
  private Binding<LunaCookieManager> cookieManager;

  public LunaModule$$ModuleAdapter$ProvideLunaAPIProvidesAdapter(LunaModule module) {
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
