package com.taltator.android.mmd.module;

import android.database.sqlite.SQLiteDatabase;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A {@code dagger.internal.ProvidesBinding} which provides the SQLiteDatabase
 * through {@link AppModule#providesDatabase()}.
 */
public final class AppModule$$ModuleAdapter$ProvidesDatabaseProvidesAdapter
    extends ProvidesBinding<SQLiteDatabase> implements Provider<SQLiteDatabase> {
  private final AppModule module;

  public AppModule$$ModuleAdapter$ProvidesDatabaseProvidesAdapter(AppModule module) {
    super("android.database.sqlite.SQLiteDatabase", true, "com.taltator.android.mmd.module.AppModule", "providesDatabase");
    this.module = module;
    setLibrary(true);
  }

  @Override
  public SQLiteDatabase get() {
    return module.providesDatabase();
  }
}
