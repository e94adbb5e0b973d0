package com.taltator.android.mmd.module;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A {@code dagger.internal.ProvidesBinding} which provides the ObjectMapper
 * through {@link AppModule#providesObjectMapper()}.
 */
public final class AppModule$$ModuleAdapter$ProvidesObjectMapperProvidesAdapter
    extends ProvidesBinding<ObjectMapper> implements Provider<ObjectMapper> {
  private final AppModule module;

  public AppModule$$ModuleAdapter$ProvidesObjectMapperProvidesAdapter(AppModule module) {
    super("com.fasterxml.jackson.databind.ObjectMapper", true, "com.taltator.android.mmd.module.AppModule", "providesObjectMapper");
    this.module = module;
    setLibrary(true);
  }

  @Override
  public ObjectMapper get() {
    return module.providesObjectMapper();
  }
}
