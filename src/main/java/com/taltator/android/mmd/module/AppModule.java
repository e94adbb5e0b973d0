/*
 * Builds the application-wide object graph for Dagger from the MmdApplication passed to the
 * constructor. One read-only SQLiteDatabase feeds the city, place, IAP and transit caches, and one
 * ObjectMapper is shared by the place and day caches. The day cache, info cache, interactor
 * manager, navigator, RenderScript and billing helper take the application itself as their
 * Context. Every provider except the IabHelper one is @Singleton, so each of those objects is
 * built on its first request and reused afterwards. library = true lets providers go unrequested
 * by the listed injects without a graph error.
 */
package com.taltator.android.mmd.module;

import android.database.sqlite.SQLiteDatabase;
import android.support.v8.renderscript.RenderScript;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.taltator.android.mmd.app.AppContainer;
import com.taltator.android.mmd.app.MmdApplication;
import com.taltator.android.mmd.app.vending.IabHelper;
import com.taltator.android.mmd.data.cache.CityCache;
import com.taltator.android.mmd.data.cache.DatabaseHelper;
import com.taltator.android.mmd.data.cache.DayCache;
import com.taltator.android.mmd.data.cache.IAPCache;
import com.taltator.android.mmd.data.cache.InfoCache;
import com.taltator.android.mmd.data.cache.PlaceCache;
import com.taltator.android.mmd.data.cache.TransitCache;
import com.taltator.android.mmd.interactor.DeleteDayJob;
import com.taltator.android.mmd.interactor.GetBlurredBitmapByResourceIdJob;
import com.taltator.android.mmd.interactor.GetBlurredBitmapJob;
import com.taltator.android.mmd.interactor.GetBookUnlockJob;
import com.taltator.android.mmd.interactor.GetCitiesByIdListJob;
import com.taltator.android.mmd.interactor.GetCitiesJob;
import com.taltator.android.mmd.interactor.GetDayPlacesJob;
import com.taltator.android.mmd.interactor.GetDaysJob;
import com.taltator.android.mmd.interactor.GetIapsByCityJob;
import com.taltator.android.mmd.interactor.GetIapsJob;
import com.taltator.android.mmd.interactor.GetImagesUrlJob;
import com.taltator.android.mmd.interactor.GetPlacesFromCityJob;
import com.taltator.android.mmd.interactor.GetSettingJob;
import com.taltator.android.mmd.interactor.GetTransitDurations;
import com.taltator.android.mmd.interactor.GetTwitterShareTextJob;
import com.taltator.android.mmd.interactor.InteractorManager;
import com.taltator.android.mmd.interactor.RegisterGCMJob;
import com.taltator.android.mmd.interactor.SaveBookUnlockJob;
import com.taltator.android.mmd.interactor.SaveDayJob;
import com.taltator.android.mmd.interactor.SearchPlacesByCityJob;
import com.taltator.android.mmd.interactor.WriteSettingJob;
import com.taltator.android.mmd.presentation.animation.TransitionBitmapContainer;
import com.taltator.android.mmd.util.MmdAnalytics;
import com.taltator.android.mmd.util.Navigator;
import com.taltator.luna.LunaAPIManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * The application graph. The jobs are injected through it by InteractorManager, so each is listed
 * in injects. The application Context comes from AndroidModule, hence complete = false.
 */
@Module(
        injects = {
                InteractorManager.class,
                DeleteDayJob.class,
                GetBlurredBitmapByResourceIdJob.class,
                GetBlurredBitmapJob.class,
                GetBookUnlockJob.class,
                GetCitiesByIdListJob.class,
                GetCitiesJob.class,
                GetDayPlacesJob.class,
                GetDaysJob.class,
                GetIapsByCityJob.class,
                GetIapsJob.class,
                GetImagesUrlJob.class,
                GetPlacesFromCityJob.class,
                GetSettingJob.class,
                GetTransitDurations.class,
                GetTwitterShareTextJob.class,
                RegisterGCMJob.class,
                SaveBookUnlockJob.class,
                SaveDayJob.class,
                SearchPlacesByCityJob.class,
                WriteSettingJob.class
        },
        complete = false,
        library = true
)
public class AppModule {

    // The only Context source in this module; every provider that needs a Context uses this field,
    // so the module must be built with the application before the graph is created.
    private final MmdApplication app;

    public AppModule(MmdApplication app) {
        this.app = app;
    }

    /**
     * The caches only read the bundled database.
     */
    @Provides
    @Singleton
    SQLiteDatabase providesDatabase() {
        // Opened on the first request for any of the four database-backed caches, on whichever
        // thread performs that injection, and then held for the life of the graph; nothing here
        // closes it.
        return new DatabaseHelper(app).getReadableDatabase();
    }

    @Provides
    @Singleton
    ObjectMapper providesObjectMapper() {
        // A single mapper reused by PlaceCache and DayCache, so any configuration applied to it
        // affects both.
        return new ObjectMapper();
    }

    @Provides
    @Singleton
    CityCache providesCityCache(SQLiteDatabase database) {
        // The city, place, IAP and transit caches all receive this same singleton connection from
        // providesDatabase rather than opening their own.
        return new CityCache(database);
    }

    @Provides
    @Singleton
    PlaceCache providesPlaceCache(SQLiteDatabase database, ObjectMapper objectMapper) {
        return new PlaceCache(database, objectMapper);
    }

    @Provides
    @Singleton
    IAPCache providesIAPCache(SQLiteDatabase database) {
        return new IAPCache(database);
    }

    @Provides
    @Singleton
    TransitCache providesTransitCache(SQLiteDatabase database) {
        return new TransitCache(database);
    }

    @Provides
    @Singleton
    DayCache providesDayCache(ObjectMapper objectMapper) {
        // Unlike the other caches, this one is not handed the shared SQLiteDatabase; it gets the
        // application and the shared mapper.
        return new DayCache(app, objectMapper);
    }

    @Provides
    @Singleton
    InfoCache providesInfoCache() {
        return new InfoCache(app);
    }

    @Provides
    @Singleton
    InteractorManager providesInteractorManager() {
        // One manager for the whole process, built from the application.
        return new InteractorManager(app);
    }

    @Provides
    @Singleton
    Navigator providesNavigator(TransitionBitmapContainer transitionContainer) {
        // Dagger passes in the singleton from providesTransitionBitmapContainer, so the Navigator
        // and every class injected with the container see the same instance.
        return new Navigator(app, transitionContainer);
    }

    @Provides
    @Singleton
    MmdAnalytics providesMmdAnalytics() {
        return new MmdAnalytics();
    }

    @Provides
    @Singleton
    AppContainer providesAppContainer() {
        return new AppContainer();
    }

    /**
     * One container, so that the screen that fills it and the screen that reads it share it.
     */
    @Provides
    @Singleton
    TransitionBitmapContainer providesTransitionBitmapContainer() {
        return new TransitionBitmapContainer();
    }

    @Provides
    @Singleton
    RenderScript providesRenderScript() {
        // Created once from the application context on first request; the module never destroys
        // it, so it lives as long as the graph.
        return RenderScript.create(app);
    }

    /**
     * Not a singleton: each screen sets up its own helper and disposes of it when destroyed.
     */
    @Provides
    IabHelper providesIabHelper() {
        return new IabHelper(app);
    }

    @Provides
    @Singleton
    LunaAPIManager providesLunaAPIManager() {
        // The manager keeps its own instance through getInstance; @Singleton here only makes the
        // graph reuse the first reference it receives.
        return LunaAPIManager.getInstance();
    }
}
