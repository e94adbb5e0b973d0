package com.taltator.android.mmd.module;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.taltator.android.mmd.data.cache.DayCache;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code dagger.internal.ProvidesBinding} which provides the DayCache
 * through {@link AppModule#providesDayCache(ObjectMapper)}.
 */
public final class AppModule$$ModuleAdapter$ProvidesDayCacheProvidesAdapter
    extends ProvidesBinding<DayCache> implements Provider<DayCache> {
  private final AppModule module;
  private Binding<ObjectMapper> objectMapper;

  public AppModule$$ModuleAdapter$ProvidesDayCacheProvidesAdapter(AppModule module) {
    super("com.taltator.android.mmd.data.cache.DayCache", true, "com.taltator.android.mmd.module.AppModule", "providesDayCache");
    this.module = module;
    setLibrary(true);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    objectMapper = (Binding<ObjectMapper>) linker.requestBinding("com.fasterxml.jackson.databind.ObjectMapper", AppModule.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(objectMapper);
  }

  @Override
  public DayCache get() {
    return module.providesDayCache(objectMapper.get());
  }
}
