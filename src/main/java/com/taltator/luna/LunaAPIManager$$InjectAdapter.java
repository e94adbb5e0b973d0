package com.taltator.luna;

import com.google.gson.Gson;
import com.taltator.luna.data.api.LunaAPI;
import com.taltator.luna.data.api.LunaCookieManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;
import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

/**
 * A binding for the {@code @Inject} fields of {@link LunaAPIManager}.
 */
public final class LunaAPIManager$$InjectAdapter extends Binding<LunaAPIManager> implements MembersInjector<LunaAPIManager>, Provider<LunaAPIManager> {
  private Binding<LunaAPI> api;
  private Binding<LunaCookieManager> cookieManager;
  private Binding<Gson> gson;
  private Binding<ExecutorService> executorService;

  public LunaAPIManager$$InjectAdapter() {
    // The first key is the provider key and the second the members-injection key. false marks the
    // binding as not a singleton, so each get() builds a new instance.
    super("com.taltator.luna.LunaAPIManager", "members/com.taltator.luna.LunaAPIManager", false, LunaAPIManager.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Keys are fully qualified type names and have to match the types the modules bind.
    api = (Binding<LunaAPI>) linker.requestBinding("com.taltator.luna.data.api.LunaAPI", LunaAPIManager.class, getClass().getClassLoader());
    cookieManager = (Binding<LunaCookieManager>) linker.requestBinding("com.taltator.luna.data.api.LunaCookieManager", LunaAPIManager.class, getClass().getClassLoader());
    gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", LunaAPIManager.class, getClass().getClassLoader());
    executorService = (Binding<ExecutorService>) linker.requestBinding("java.util.concurrent.ExecutorService", LunaAPIManager.class, getClass().getClassLoader());
  }

  /**
   * Collects the bindings needed for injecting the fields.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four are members-injection dependencies because they are field injections, not
    // constructor arguments.
    injectMembersBindings.add(api);
    injectMembersBindings.add(cookieManager);
    injectMembersBindings.add(gson);
    injectMembersBindings.add(executorService);
  }

  /**
   * Returns the fully provisioned instance satisfying the contract for {@code Provider<T>}.
   */
  @Override
  public LunaAPIManager get() {
    // The protected constructor already injects from its own graph, so the fields are then set a
    // second time from these bindings.
    LunaAPIManager result = new LunaAPIManager();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance, satisfying the
   * contract for {@code MembersInjector<T>}.
   */
  @Override
  public void injectMembers(LunaAPIManager object) {
    // Each value comes from a binding set in attach, which has to run before this method.
    object.api = api.get();
    object.cookieManager = cookieManager.get();
    object.gson = gson.get();
    object.executorService = executorService.get();
  }

}
