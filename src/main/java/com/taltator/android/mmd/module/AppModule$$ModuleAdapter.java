package com.taltator.android.mmd.module;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

/**
 * A {@code dagger.internal.ModuleAdapter} implementation which
 * creates bindings for {@link AppModule}: the injects list of its jobs and the bindings it
 * provides.
 */
public final class AppModule$$ModuleAdapter extends ModuleAdapter<AppModule> {
  private static final String[] INJECTS = {
    "members/com.taltator.android.mmd.interactor.InteractorManager",
    "members/com.taltator.android.mmd.interactor.DeleteDayJob",
    "members/com.taltator.android.mmd.interactor.GetBlurredBitmapByResourceIdJob",
    "members/com.taltator.android.mmd.interactor.GetBlurredBitmapJob",
    "members/com.taltator.android.mmd.interactor.GetBookUnlockJob",
    "members/com.taltator.android.mmd.interactor.GetCitiesByIdListJob",
    "members/com.taltator.android.mmd.interactor.GetCitiesJob",
    "members/com.taltator.android.mmd.interactor.GetDayPlacesJob",
    "members/com.taltator.android.mmd.interactor.GetDaysJob",
    "members/com.taltator.android.mmd.interactor.GetIapsByCityJob",
    "members/com.taltator.android.mmd.interactor.GetIapsJob",
    "members/com.taltator.android.mmd.interactor.GetImagesUrlJob",
    "members/com.taltator.android.mmd.interactor.GetPlacesFromCityJob",
    "members/com.taltator.android.mmd.interactor.GetSettingJob",
    "members/com.taltator.android.mmd.interactor.GetTransitDurations",
    "members/com.taltator.android.mmd.interactor.GetTwitterShareTextJob",
    "members/com.taltator.android.mmd.interactor.RegisterGCMJob",
    "members/com.taltator.android.mmd.interactor.SaveBookUnlockJob",
    "members/com.taltator.android.mmd.interactor.SaveDayJob",
    "members/com.taltator.android.mmd.interactor.SearchPlacesByCityJob",
    "members/com.taltator.android.mmd.interactor.WriteSettingJob",
  };
  private static final Class<?>[] STATIC_INJECTIONS = {
  };
  private static final Class<?>[] INCLUDES = {
  };

  public AppModule$$ModuleAdapter() {
    // Not overriding, not complete (the application Context comes from AndroidModule), library.
    super(AppModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public void getBindings(BindingsGroup map, AppModule module) {
    // Each key must equal the key given in its adapter's constructor.
    map.contributeProvidesBinding("android.database.sqlite.SQLiteDatabase", new AppModule$$ModuleAdapter$ProvidesDatabaseProvidesAdapter(module));
    map.contributeProvidesBinding("com.fasterxml.jackson.databind.ObjectMapper", new AppModule$$ModuleAdapter$ProvidesObjectMapperProvidesAdapter(module));
    map.contributeProvidesBinding("com.taltator.android.mmd.data.cache.CityCache", new AppModule$$ModuleAdapter$ProvidesCityCacheProvidesAdapter(module));
    map.contributeProvidesBinding("com.taltator.android.mmd.data.cache.PlaceCache", new AppModule$$ModuleAdapter$ProvidesPlaceCacheProvidesAdapter(module));
    map.contributeProvidesBinding("com.taltator.android.mmd.data.cache.IAPCache", new AppModule$$ModuleAdapter$ProvidesIAPCacheProvidesAdapter(module));
    map.contributeProvidesBinding("com.taltator.android.mmd.data.cache.TransitCache", new AppModule$$ModuleAdapter$ProvidesTransitCacheProvidesAdapter(module));
    map.contributeProvidesBinding("com.taltator.android.mmd.data.cache.DayCache", new AppModule$$ModuleAdapter$ProvidesDayCacheProvidesAdapter(module));
    map.contributeProvidesBinding("com.taltator.android.mmd.data.cache.InfoCache", new AppModule$$ModuleAdapter$ProvidesInfoCacheProvidesAdapter(module));
    map.contributeProvidesBinding("com.taltator.android.mmd.interactor.InteractorManager", new AppModule$$ModuleAdapter$ProvidesInteractorManagerProvidesAdapter(module));
    map.contributeProvidesBinding("com.taltator.android.mmd.util.Navigator", new AppModule$$ModuleAdapter$ProvidesNavigatorProvidesAdapter(module));
    map.contributeProvidesBinding("com.taltator.android.mmd.util.MmdAnalytics", new AppModule$$ModuleAdapter$ProvidesMmdAnalyticsProvidesAdapter(module));
    map.contributeProvidesBinding("com.taltator.android.mmd.app.AppContainer", new AppModule$$ModuleAdapter$ProvidesAppContainerProvidesAdapter(module));
    map.contributeProvidesBinding("com.taltator.android.mmd.presentation.animation.TransitionBitmapContainer", new AppModule$$ModuleAdapter$ProvidesTransitionBitmapContainerProvidesAdapter(module));
    map.contributeProvidesBinding("android.support.v8.renderscript.RenderScript", new AppModule$$ModuleAdapter$ProvidesRenderScriptProvidesAdapter(module));
    map.contributeProvidesBinding("com.taltator.android.mmd.app.vending.IabHelper", new AppModule$$ModuleAdapter$ProvidesIabHelperProvidesAdapter(module));
    map.contributeProvidesBinding("com.taltator.luna.LunaAPIManager", new AppModule$$ModuleAdapter$ProvidesLunaAPIManagerProvidesAdapter(module));
  }
}
