package com.taltator.android.mmd.module;

import android.database.sqlite.SQLiteDatabase;

import com.taltator.android.mmd.data.cache.CityCache;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code dagger.internal.ProvidesBinding} which provides the CityCache
 * through {@link AppModule#providesCityCache(SQLiteDatabase)}.
 */
public final class AppModule$$ModuleAdapter$ProvidesCityCacheProvidesAdapter
    extends ProvidesBinding<CityCache> implements Provider<CityCache> {
  private final AppModule module;
  private Binding<SQLiteDatabase> database;

  public AppModule$$ModuleAdapter$ProvidesCityCacheProvidesAdapter(AppModule module) {
    super("com.taltator.android.mmd.data.cache.CityCache", true, "com.taltator.android.mmd.module.AppModule", "providesCityCache");
    this.module = module;
    setLibrary(true);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    database = (Binding<SQLiteDatabase>) linker.requestBinding("android.database.sqlite.SQLiteDatabase", AppModule.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(database);
  }

  @Override
  public CityCache get() {
    return module.providesCityCache(database.get());
  }
}
