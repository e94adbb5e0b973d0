package com.taltator.android.mmd.module;

import android.database.sqlite.SQLiteDatabase;

import com.taltator.android.mmd.data.cache.IAPCache;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code dagger.internal.ProvidesBinding} which provides the IAPCache
 * through {@link AppModule#providesIAPCache(SQLiteDatabase)}.
 */
public final class AppModule$$ModuleAdapter$ProvidesIAPCacheProvidesAdapter
    extends ProvidesBinding<IAPCache> implements Provider<IAPCache> {
  private final AppModule module;
  private Binding<SQLiteDatabase> database;

  public AppModule$$ModuleAdapter$ProvidesIAPCacheProvidesAdapter(AppModule module) {
    super("com.taltator.android.mmd.data.cache.IAPCache", true, "com.taltator.android.mmd.module.AppModule", "providesIAPCache");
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
  public IAPCache get() {
    return module.providesIAPCache(database.get());
  }
}
