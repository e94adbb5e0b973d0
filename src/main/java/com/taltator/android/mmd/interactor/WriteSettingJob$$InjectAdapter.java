package com.taltator.android.mmd.interactor;

import com.taltator.android.mmd.data.cache.InfoCache;
import com.path.android.jobqueue.Job;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code dagger.internal.Binding<WriteSettingJob>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the annotated fields.</li>
 * </ul>
 * Note that this implementation does not support method injection.
 *
 * @see javax.inject.Inject
 */
public final class WriteSettingJob$$InjectAdapter extends Binding<WriteSettingJob>
    implements MembersInjector<WriteSettingJob> {
  private Binding<InfoCache> infoCacheBinding;
  private Binding<Job> jobBinding;

  public WriteSettingJob$$InjectAdapter() {
    // Members key only, so this adapter fills fields of a job created by its constructor
    // elsewhere.
    super(null, "members/com.taltator.android.mmd.interactor.WriteSettingJob", NOT_SINGLETON,
        WriteSettingJob.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    // InfoCache is requested by its plain type key. If the field gains a qualifier, this key must
    // carry it too.
    infoCacheBinding = (Binding<InfoCache>) linker.requestBinding(
        "com.taltator.android.mmd.data.cache.InfoCache", WriteSettingJob.class,
        getClass().getClassLoader());
    // The flags let Job have no injectable members without a linking error. They also stop the
    // request being reported as unused.
    jobBinding = (Binding<Job>) linker.requestBinding(
        "members/com.path.android.jobqueue.Job", WriteSettingJob.class,
        getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both bindings are reported so that cycle detection sees the superclass link.
    injectMembersBindings.add(infoCacheBinding);
    injectMembersBindings.add(jobBinding);
  }

  /**
   * Copies client's value of {@code infoCache} to {@code entryPoint.infoCache}
   * and invokes {@code members.injectMembers} on {@code job}.
   */
  @Override
  public void injectMembers(WriteSettingJob object) {
    object.infoCache = infoCacheBinding.get();
    jobBinding.injectMembers(object);
  }
}
