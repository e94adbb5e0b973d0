package com.taltator.android.mmd.module;

import android.database.sqlite.SQLiteDatabase;

import com.taltator.android.mmd.data.cache.TransitCache;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code dagger.internal.ProvidesBinding} which provides the TransitCache
 * through {@link AppModule#providesTransitCache(SQLiteDatabase)}.
 */
public final class AppModule$$ModuleAdapter$ProvidesTransitCacheProvidesAdapter
    extends ProvidesBinding<TransitCache> implements Provider<TransitCache> {
  private final AppModule module;
  private Binding<SQLiteDatabase> database;

  public AppModule$$ModuleAdapter$ProvidesTransitCacheProvidesAdapter(AppModule module) {
    super("com.taltator.android.mmd.data.cache.TransitCache", true, "com.taltator.android.mmd.module.AppModule", "providesTransitCache");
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
  public TransitCache get() {
    return module.providesTransitCache(database.get());
  }
}
