/*
 * Tells Dagger's object graph what AppModule offers. The INJECTS keys name the classes whose
 * @Inject fields the graph may fill. getBindings registers one ProvidesBinding per provider
 * method, under the key of its result type. Each binding calls its AppModule method in get.
 * Bindings whose method takes arguments first ask the Linker, in attach, for the bindings of those
 * argument types, and list them in getDependencies. Every binding except the IabHelper one is a
 * singleton, so the graph keeps the first object it returns.
 */
package com.taltator.android.mmd.module;

import android.database.sqlite.SQLiteDatabase;
import android.support.v8.renderscript.RenderScript;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.taltator.android.mmd.app.AppContainer;
import com.taltator.android.mmd.app.vending.IabHelper;
import com.taltator.android.mmd.data.cache.CityCache;
import com.taltator.android.mmd.data.cache.DayCache;
import com.taltator.android.mmd.data.cache.IAPCache;
import com.taltator.android.mmd.data.cache.InfoCache;
import com.taltator.android.mmd.data.cache.PlaceCache;
import com.taltator.android.mmd.data.cache.TransitCache;
import com.taltator.android.mmd.interactor.InteractorManager;
import com.taltator.android.mmd.presentation.animation.TransitionBitmapContainer;
import com.taltator.android.mmd.util.MmdAnalytics;
import com.taltator.android.mmd.util.Navigator;
import com.taltator.luna.LunaAPIManager;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code dagger.internal.ModuleAdapter} implementation which
 * creates bindings for {@link AppModule}: the injects list of its jobs and the bindings it
 * provides.
 */
public final class AppModule$$ModuleAdapter extends ModuleAdapter<AppModule> {
  /**
   * The "members/" prefix marks members-injection keys. InteractorManager calls inject on the
   * application graph for each job, and injecting an object whose class is not listed here fails
   * at run time, so each new job class needs an entry.
   */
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
  /**
   * No static fields are injected through this module.
   */
  private static final Class<?>[] STATIC_INJECTIONS = {
  };
  /**
   * No other modules are pulled in from here.
   */
  private static final Class<?>[] INCLUDES = {
  };

  public AppModule$$ModuleAdapter() {
    // Not overriding, not complete (the application Context comes from AndroidModule), library.
    super(AppModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  /**
   * Called by the graph with the module instance it was built from. Every adapter keeps that one
   * instance, so all provider methods run on the same AppModule.
   */
  @Override
  public void getBindings(BindingsGroup map, AppModule module) {
    // Each key must equal the key given in its adapter's constructor.
    map.contributeProvidesBinding("android.database.sqlite.SQLiteDatabase", new ProvidesDatabaseProvidesAdapter(module));
    // The Jackson mapper that PlaceCache and DayCache receive through their attach calls.
    map.contributeProvidesBinding("com.fasterxml.jackson.databind.ObjectMapper", new ProvidesObjectMapperProvidesAdapter(module));
    // Each cache that takes a database gets the same SQLiteDatabase singleton object.
    map.contributeProvidesBinding("com.taltator.android.mmd.data.cache.CityCache", new ProvidesCityCacheProvidesAdapter(module));
    map.contributeProvidesBinding("com.taltator.android.mmd.data.cache.PlaceCache", new ProvidesPlaceCacheProvidesAdapter(module));
    map.contributeProvidesBinding("com.taltator.android.mmd.data.cache.IAPCache", new ProvidesIAPCacheProvidesAdapter(module));
    map.contributeProvidesBinding("com.taltator.android.mmd.data.cache.TransitCache", new ProvidesTransitCacheProvidesAdapter(module));
    map.contributeProvidesBinding("com.taltator.android.mmd.data.cache.DayCache", new ProvidesDayCacheProvidesAdapter(module));
    map.contributeProvidesBinding("com.taltator.android.mmd.data.cache.InfoCache", new ProvidesInfoCacheProvidesAdapter(module));
    // The InteractorManager singleton, which MmdApplication.onCreate also requests to start the
    // queue.
    map.contributeProvidesBinding("com.taltator.android.mmd.interactor.InteractorManager", new ProvidesInteractorManagerProvidesAdapter(module));
    // Navigator depends on the TransitionBitmapContainer binding registered further down.
    // Registration order does not matter, because links are resolved by key after every binding is
    // in.
    map.contributeProvidesBinding("com.taltator.android.mmd.util.Navigator", new ProvidesNavigatorProvidesAdapter(module));
    map.contributeProvidesBinding("com.taltator.android.mmd.util.MmdAnalytics", new ProvidesMmdAnalyticsProvidesAdapter(module));
    map.contributeProvidesBinding("com.taltator.android.mmd.app.AppContainer", new ProvidesAppContainerProvidesAdapter(module));
    map.contributeProvidesBinding("com.taltator.android.mmd.presentation.animation.TransitionBitmapContainer", new ProvidesTransitionBitmapContainerProvidesAdapter(module));
    map.contributeProvidesBinding("android.support.v8.renderscript.RenderScript", new ProvidesRenderScriptProvidesAdapter(module));
    // Registered like the others but marked non-singleton in its adapter.
    map.contributeProvidesBinding("com.taltator.android.mmd.app.vending.IabHelper", new ProvidesIabHelperProvidesAdapter(module));
    map.contributeProvidesBinding("com.taltator.luna.LunaAPIManager", new ProvidesLunaAPIManagerProvidesAdapter(module));
  }

  /**
   * A {@code dagger.internal.ProvidesBinding} which provides the SQLiteDatabase
   * through {@link AppModule#providesDatabase()}.
   */
  public static final class ProvidesDatabaseProvidesAdapter
      extends ProvidesBinding<SQLiteDatabase> implements Provider<SQLiteDatabase> {
    /**
     * The module instance passed in by getBindings; get calls its provider method on it.
     */
    private final AppModule module;

    public ProvidesDatabaseProvidesAdapter(AppModule module) {
      // The arguments are the key this binding answers to, true for a singleton, and the module
      // class and method that name the binding in Dagger's messages.
      super("android.database.sqlite.SQLiteDatabase", true, "com.taltator.android.mmd.module.AppModule", "providesDatabase");
      this.module = module;
      // Marks the binding as coming from a library module, which exempts it from Dagger's
      // unused-binding check.
      setLibrary(true);
    }

    @Override
    public SQLiteDatabase get() {
      // Called at most once per graph because the binding is a singleton. The returned database is
      // then handed to every cache that asks for it.
      return module.providesDatabase();
    }
  }

  /**
   * A {@code dagger.internal.ProvidesBinding} which provides the ObjectMapper
   * through {@link AppModule#providesObjectMapper()}.
   */
  public static final class ProvidesObjectMapperProvidesAdapter
      extends ProvidesBinding<ObjectMapper> implements Provider<ObjectMapper> {
    /**
     * Same module reference as in every other adapter.
     */
    private final AppModule module;

    public ProvidesObjectMapperProvidesAdapter(AppModule module) {
      super("com.fasterxml.jackson.databind.ObjectMapper", true, "com.taltator.android.mmd.module.AppModule", "providesObjectMapper");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public ObjectMapper get() {
      // Later injections of ObjectMapper receive the object returned by this first call.
      return module.providesObjectMapper();
    }
  }

  /**
   * A {@code dagger.internal.ProvidesBinding} which provides the CityCache
   * through {@link AppModule#providesCityCache(SQLiteDatabase)}.
   */
  public static final class ProvidesCityCacheProvidesAdapter
      extends ProvidesBinding<CityCache> implements Provider<CityCache> {
    /**
     * Kept for get; the database argument comes from the linked binding, not from the module.
     */
    private final AppModule module;
    /**
     * Filled by attach and null until the Linker has linked this binding, so get relies on linking
     * having happened first.
     */
    private Binding<SQLiteDatabase> database;

    public ProvidesCityCacheProvidesAdapter(AppModule module) {
      super("com.taltator.android.mmd.data.cache.CityCache", true, "com.taltator.android.mmd.module.AppModule", "providesCityCache");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // Asks for the SQLiteDatabase binding by key, naming AppModule as the one that requires it,
      // so a missing binding is reported against this module.
      database = (Binding<SQLiteDatabase>) linker.requestBinding("android.database.sqlite.SQLiteDatabase", AppModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Lets the graph's checks see that CityCache needs the database. The members-injection set
      // stays empty, since nothing is injected into fields here.
      getBindings.add(database);
    }

    @Override
    public CityCache get() {
      // database.get() returns the singleton from the database binding instead of calling
      // providesDatabase again.
      return module.providesCityCache(database.get());
    }
  }

  /**
   * A {@code dagger.internal.ProvidesBinding} which provides the PlaceCache
   * through {@link AppModule#providesPlaceCache(SQLiteDatabase, ObjectMapper)}.
   */
  public static final class ProvidesPlaceCacheProvidesAdapter
      extends ProvidesBinding<PlaceCache> implements Provider<PlaceCache> {
    private final AppModule module;
    /**
     * Both links are filled by attach, one for each parameter of providesPlaceCache.
     */
    private Binding<SQLiteDatabase> database;
    private Binding<ObjectMapper> objectMapper;

    public ProvidesPlaceCacheProvidesAdapter(AppModule module) {
      super("com.taltator.android.mmd.data.cache.PlaceCache", true, "com.taltator.android.mmd.module.AppModule", "providesPlaceCache");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      database = (Binding<SQLiteDatabase>) linker.requestBinding("android.database.sqlite.SQLiteDatabase", AppModule.class, getClass().getClassLoader());
      // The second request, for the mapper, follows the same pattern as the database request.
      objectMapper = (Binding<ObjectMapper>) linker.requestBinding("com.fasterxml.jackson.databind.ObjectMapper", AppModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(database);
      // Both dependencies are listed, so the graph can check that database and mapper bindings
      // exist before PlaceCache is built.
      getBindings.add(objectMapper);
    }

    @Override
    public PlaceCache get() {
      // The arguments follow the providesPlaceCache signature: database first, then mapper.
      return module.providesPlaceCache(database.get(), objectMapper.get());
    }
  }

  /**
   * A {@code dagger.internal.ProvidesBinding} which provides the IAPCache
   * through {@link AppModule#providesIAPCache(SQLiteDatabase)}.
   */
  public static final class ProvidesIAPCacheProvidesAdapter
      extends ProvidesBinding<IAPCache> implements Provider<IAPCache> {
    private final AppModule module;
    /**
     * Filled by attach with the shared database binding, as in the CityCache adapter.
     */
    private Binding<SQLiteDatabase> database;

    public ProvidesIAPCacheProvidesAdapter(AppModule module) {
      super("com.taltator.android.mmd.data.cache.IAPCache", true, "com.taltator.android.mmd.module.AppModule", "providesIAPCache");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // IAPCache requires only the database binding.
      database = (Binding<SQLiteDatabase>) linker.requestBinding("android.database.sqlite.SQLiteDatabase", AppModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(database);
    }

    @Override
    public IAPCache get() {
      // One database argument, taken from the linked binding.
      return module.providesIAPCache(database.get());
    }
  }

  /**
   * A {@code dagger.internal.ProvidesBinding} which provides the TransitCache
   * through {@link AppModule#providesTransitCache(SQLiteDatabase)}.
   */
  public static final class ProvidesTransitCacheProvidesAdapter
      extends ProvidesBinding<TransitCache> implements Provider<TransitCache> {
    private final AppModule module;
    /**
     * Filled by attach with the shared database binding.
     */
    private Binding<SQLiteDatabase> database;

    public ProvidesTransitCacheProvidesAdapter(AppModule module) {
      super("com.taltator.android.mmd.data.cache.TransitCache", true, "com.taltator.android.mmd.module.AppModule", "providesTransitCache");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // TransitCache requires only the database binding.
      database = (Binding<SQLiteDatabase>) linker.requestBinding("android.database.sqlite.SQLiteDatabase", AppModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(database);
    }

    @Override
    public TransitCache get() {
      // The TransitCache gets the same database object as the other database-backed caches.
      return module.providesTransitCache(database.get());
    }
  }

  /**
   * A {@code dagger.internal.ProvidesBinding} which provides the DayCache
   * through {@link AppModule#providesDayCache(ObjectMapper)}.
   */
  public static final class ProvidesDayCacheProvidesAdapter
      extends ProvidesBinding<DayCache> implements Provider<DayCache> {
    private final AppModule module;
    /**
     * DayCache links only to the mapper, not to the database.
     */
    private Binding<ObjectMapper> objectMapper;

    public ProvidesDayCacheProvidesAdapter(AppModule module) {
      super("com.taltator.android.mmd.data.cache.DayCache", true, "com.taltator.android.mmd.module.AppModule", "providesDayCache");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // Requests the ObjectMapper binding, so DayCache shares the singleton mapper with
      // PlaceCache.
      objectMapper = (Binding<ObjectMapper>) linker.requestBinding("com.fasterxml.jackson.databind.ObjectMapper", AppModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Only the mapper is listed, matching the single link made in attach.
      getBindings.add(objectMapper);
    }

    @Override
    public DayCache get() {
      // The mapper comes from the linked binding, not from a direct call to providesObjectMapper.
      return module.providesDayCache(objectMapper.get());
    }
  }

  /**
   * A {@code dagger.internal.ProvidesBinding} which provides the InfoCache
   * through {@link AppModule#providesInfoCache()}.
   */
  public static final class ProvidesInfoCacheProvidesAdapter
      extends ProvidesBinding<InfoCache> implements Provider<InfoCache> {
    private final AppModule module;

    /**
     * Has no dependencies, so it keeps the base class's empty attach and getDependencies.
     */
    public ProvidesInfoCacheProvidesAdapter(AppModule module) {
      super("com.taltator.android.mmd.data.cache.InfoCache", true, "com.taltator.android.mmd.module.AppModule", "providesInfoCache");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public InfoCache get() {
      // Called once; every later InfoCache injection receives this same object.
      return module.providesInfoCache();
    }
  }

  /**
   * A {@code dagger.internal.ProvidesBinding} which provides the InteractorManager
   * through {@link AppModule#providesInteractorManager()}.
   */
  public static final class ProvidesInteractorManagerProvidesAdapter
      extends ProvidesBinding<InteractorManager> implements Provider<InteractorManager> {
    private final AppModule module;

    public ProvidesInteractorManagerProvidesAdapter(AppModule module) {
      super("com.taltator.android.mmd.interactor.InteractorManager", true, "com.taltator.android.mmd.module.AppModule", "providesInteractorManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public InteractorManager get() {
      // The graph keeps the first InteractorManager returned and hands that same one to every
      // injection.
      return module.providesInteractorManager();
    }
  }

  /**
   * A {@code dagger.internal.ProvidesBinding} which provides the Navigator
   * through {@link AppModule#providesNavigator(TransitionBitmapContainer)}.
   */
  public static final class ProvidesNavigatorProvidesAdapter
      extends ProvidesBinding<Navigator> implements Provider<Navigator> {
    private final AppModule module;
    /**
     * Linked to the TransitionBitmapContainer singleton, so the Navigator shares that container
     * with anything else that injects it.
     */
    private Binding<TransitionBitmapContainer> transitionContainer;

    public ProvidesNavigatorProvidesAdapter(AppModule module) {
      super("com.taltator.android.mmd.util.Navigator", true, "com.taltator.android.mmd.module.AppModule", "providesNavigator");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // Requests the container binding by its full class name, the same key getBindings registers
      // it under.
      transitionContainer = (Binding<TransitionBitmapContainer>) linker.requestBinding("com.taltator.android.mmd.presentation.animation.TransitionBitmapContainer", AppModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Lists the container, so the graph knows Navigator cannot be built without it.
      getBindings.add(transitionContainer);
    }

    @Override
    public Navigator get() {
      // The container argument comes from the linked singleton binding.
      return module.providesNavigator(transitionContainer.get());
    }
  }

  /**
   * A {@code dagger.internal.ProvidesBinding} which provides the MmdAnalytics
   * through {@link AppModule#providesMmdAnalytics()}.
   */
  public static final class ProvidesMmdAnalyticsProvidesAdapter
      extends ProvidesBinding<MmdAnalytics> implements Provider<MmdAnalytics> {
    private final AppModule module;

    public ProvidesMmdAnalyticsProvidesAdapter(AppModule module) {
      super("com.taltator.android.mmd.util.MmdAnalytics", true, "com.taltator.android.mmd.module.AppModule", "providesMmdAnalytics");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public MmdAnalytics get() {
      // No arguments; the single MmdAnalytics returned here is kept by the graph.
      return module.providesMmdAnalytics();
    }
  }

  /**
   * A {@code dagger.internal.ProvidesBinding} which provides the AppContainer
   * through {@link AppModule#providesAppContainer()}.
   */
  public static final class ProvidesAppContainerProvidesAdapter
      extends ProvidesBinding<AppContainer> implements Provider<AppContainer> {
    private final AppModule module;

    public ProvidesAppContainerProvidesAdapter(AppModule module) {
      super("com.taltator.android.mmd.app.AppContainer", true, "com.taltator.android.mmd.module.AppModule", "providesAppContainer");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public AppContainer get() {
      // The graph keeps the first AppContainer returned for all later injections.
      return module.providesAppContainer();
    }
  }

  /**
   * A {@code dagger.internal.ProvidesBinding} which provides the TransitionBitmapContainer
   * through {@link AppModule#providesTransitionBitmapContainer()}.
   */
  public static final class ProvidesTransitionBitmapContainerProvidesAdapter
      extends ProvidesBinding<TransitionBitmapContainer> implements Provider<TransitionBitmapContainer> {
    private final AppModule module;

    public ProvidesTransitionBitmapContainerProvidesAdapter(AppModule module) {
      super("com.taltator.android.mmd.presentation.animation.TransitionBitmapContainer", true, "com.taltator.android.mmd.module.AppModule", "providesTransitionBitmapContainer");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public TransitionBitmapContainer get() {
      // The graph keeps the single container returned here, which the Navigator binding also
      // receives.
      return module.providesTransitionBitmapContainer();
    }
  }

  /**
   * A {@code dagger.internal.ProvidesBinding} which provides the RenderScript
   * through {@link AppModule#providesRenderScript()}.
   */
  public static final class ProvidesRenderScriptProvidesAdapter
      extends ProvidesBinding<RenderScript> implements Provider<RenderScript> {
    private final AppModule module;

    public ProvidesRenderScriptProvidesAdapter(AppModule module) {
      super("android.support.v8.renderscript.RenderScript", true, "com.taltator.android.mmd.module.AppModule", "providesRenderScript");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public RenderScript get() {
      // No arguments; the graph keeps the first RenderScript returned.
      return module.providesRenderScript();
    }
  }

  /**
   * A {@code dagger.internal.ProvidesBinding} which provides the IabHelper
   * through {@link AppModule#providesIabHelper()}.
   */
  public static final class ProvidesIabHelperProvidesAdapter
      extends ProvidesBinding<IabHelper> implements Provider<IabHelper> {
    private final AppModule module;

    public ProvidesIabHelperProvidesAdapter(AppModule module) {
      // The second argument is false here, unlike every other binding in this adapter. The graph
      // does not keep the result, so providesIabHelper runs again for each injection.
      super("com.taltator.android.mmd.app.vending.IabHelper", false, "com.taltator.android.mmd.module.AppModule", "providesIabHelper");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public IabHelper get() {
      // The graph does not cache this result; whatever providesIabHelper returns goes straight to
      // the object being injected.
      return module.providesIabHelper();
    }
  }

  /**
   * A {@code dagger.internal.ProvidesBinding} which provides the LunaAPIManager
   * through {@link AppModule#providesLunaAPIManager()}.
   */
  public static final class ProvidesLunaAPIManagerProvidesAdapter
      extends ProvidesBinding<LunaAPIManager> implements Provider<LunaAPIManager> {
    private final AppModule module;

    public ProvidesLunaAPIManagerProvidesAdapter(AppModule module) {
      super("com.taltator.luna.LunaAPIManager", true, "com.taltator.android.mmd.module.AppModule", "providesLunaAPIManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public LunaAPIManager get() {
      // Whatever providesLunaAPIManager returns is kept as the graph's singleton.
      // MmdApplication.onCreate configures LunaAPIManager.getInstance() on its own.
      return module.providesLunaAPIManager();
    }
  }
}
