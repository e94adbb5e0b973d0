package com.taltator.android.mmd.module;

import android.database.sqlite.SQLiteDatabase;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.taltator.android.mmd.data.cache.PlaceCache;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code dagger.internal.ProvidesBinding} which provides the PlaceCache
 * through {@link AppModule#providesPlaceCache(SQLiteDatabase, ObjectMapper)}.
 */
public final class AppModule$$ModuleAdapter$ProvidesPlaceCacheProvidesAdapter
    extends ProvidesBinding<PlaceCache> implements Provider<PlaceCache> {
  private final AppModule module;
  private Binding<SQLiteDatabase> database;
  private Binding<ObjectMapper> objectMapper;

  public AppModule$$ModuleAdapter$ProvidesPlaceCacheProvidesAdapter(AppModule module) {
    super("com.taltator.android.mmd.data.cache.PlaceCache", true, "com.taltator.android.mmd.module.AppModule", "providesPlaceCache");
    this.module = module;
    setLibrary(true);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    database = (Binding<SQLiteDatabase>) linker.requestBinding("android.database.sqlite.SQLiteDatabase", AppModule.class, getClass().getClassLoader());
    objectMapper = (Binding<ObjectMapper>) linker.requestBinding("com.fasterxml.jackson.databind.ObjectMapper", AppModule.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(database);
    getBindings.add(objectMapper);
  }

  @Override
  public PlaceCache get() {
    return module.providesPlaceCache(database.get(), objectMapper.get());
  }
}
