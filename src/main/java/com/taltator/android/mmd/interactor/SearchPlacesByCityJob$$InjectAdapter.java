package com.taltator.android.mmd.interactor;

import com.taltator.android.mmd.data.cache.PlaceCache;
import com.path.android.jobqueue.Job;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code dagger.internal.Binding<SearchPlacesByCityJob>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the annotated fields.</li>
 * </ul>
 * Note that this implementation does not support method injection.
 *
 * @see javax.inject.Inject
 */
public final class SearchPlacesByCityJob$$InjectAdapter extends Binding<SearchPlacesByCityJob>
    implements MembersInjector<SearchPlacesByCityJob> {
  private Binding<PlaceCache> placeCacheBinding;
  private Binding<Job> jobBinding;

  public SearchPlacesByCityJob$$InjectAdapter() {
    // Members key only, so this adapter injects an existing job and never constructs one.
    super(null, "members/com.taltator.android.mmd.interactor.SearchPlacesByCityJob", NOT_SINGLETON,
        SearchPlacesByCityJob.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    // PlaceCache is requested by its plain type key. A qualifier added to the field would need the
    // same qualifier in this key.
    placeCacheBinding = (Binding<PlaceCache>) linker.requestBinding(
        "com.taltator.android.mmd.data.cache.PlaceCache", SearchPlacesByCityJob.class,
        getClass().getClassLoader());
    // The flags allow Job to have no injectable members without a linking error. They also mark
    // this as a library request.
    jobBinding = (Binding<Job>) linker.requestBinding(
        "members/com.path.android.jobqueue.Job", SearchPlacesByCityJob.class,
        getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(placeCacheBinding);
    injectMembersBindings.add(jobBinding);
  }

  /**
   * Copies client's value of {@code placeCache} to {@code entryPoint.placeCache}
   * and invokes {@code members.injectMembers} on {@code job}.
   */
  @Override
  public void injectMembers(SearchPlacesByCityJob object) {
    // The subclass field is set before the members inherited from Job.
    object.placeCache = placeCacheBinding.get();
    jobBinding.injectMembers(object);
  }
}
