package com.taltator.android.mmd.interactor;

import com.taltator.android.mmd.data.cache.DayCache;
import com.path.android.jobqueue.Job;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code dagger.internal.Binding<SaveDayJob>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the annotated fields.</li>
 * </ul>
 * Note that this implementation does not support method injection.
 *
 * @see javax.inject.Inject
 */
public final class SaveDayJob$$InjectAdapter extends Binding<SaveDayJob>
    implements MembersInjector<SaveDayJob> {
  private Binding<DayCache> dayCacheBinding;
  private Binding<Job> jobBinding;

  public SaveDayJob$$InjectAdapter() {
    // Registered under the members key, so it fills fields of a job built elsewhere.
    super(null, "members/com.taltator.android.mmd.interactor.SaveDayJob", NOT_SINGLETON,
        SaveDayJob.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    // DayCache is requested by its plain type key, so the graph must hold exactly that key or
    // linking fails.
    dayCacheBinding = (Binding<DayCache>) linker.requestBinding(
        "com.taltator.android.mmd.data.cache.DayCache", SaveDayJob.class,
        getClass().getClassLoader());
    // The flags let Job have no injectable members without a linking error, and mark the request
    // as a library binding.
    jobBinding = (Binding<Job>) linker.requestBinding(
        "members/com.path.android.jobqueue.Job", SaveDayJob.class,
        getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both bindings are reported so cycle detection sees the superclass link.
    injectMembersBindings.add(dayCacheBinding);
    injectMembersBindings.add(jobBinding);
  }

  /**
   * Copies client's value of {@code dayCache} to {@code entryPoint.dayCache}
   * and invokes {@code members.injectMembers} on {@code job}.
   */
  @Override
  public void injectMembers(SaveDayJob object) {
    object.dayCache = dayCacheBinding.get();
    jobBinding.injectMembers(object);
  }
}
