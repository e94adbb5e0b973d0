package com.taltator.android.mmd.interactor;

import android.content.Context;

import com.path.android.jobqueue.Job;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code dagger.internal.Binding<SaveBookUnlockJob>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the annotated fields.</li>
 * </ul>
 * Note that this implementation does not support method injection.
 *
 * @see javax.inject.Inject
 */
public final class SaveBookUnlockJob$$InjectAdapter extends Binding<SaveBookUnlockJob>
    implements MembersInjector<SaveBookUnlockJob> {
  private Binding<android.content.Context> contextBinding;
  private Binding<Job> jobBinding;

  public SaveBookUnlockJob$$InjectAdapter() {
    // Registered under the members key, so this binding injects fields into an existing job rather
    // than constructing one.
    super(null, "members/com.taltator.android.mmd.interactor.SaveBookUnlockJob", NOT_SINGLETON,
        SaveBookUnlockJob.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    // The key carries the @ForApplication qualifier of the context field. An unqualified Context
    // key would resolve to a different binding.
    contextBinding = (Binding<android.content.Context>) linker.requestBinding(
        "@com.taltator.android.mmd.module.ForApplication()/android.content.Context", SaveBookUnlockJob.class,
        getClass().getClassLoader());
    // The flags let Job have no injectable members without a linking error. They also keep the
    // binding from being reported as unused.
    jobBinding = (Binding<Job>) linker.requestBinding(
        "members/com.path.android.jobqueue.Job", SaveBookUnlockJob.class,
        getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both bindings are listed as members dependencies, so cycle detection also follows the
    // superclass link.
    injectMembersBindings.add(contextBinding);
    injectMembersBindings.add(jobBinding);
  }

  /**
   * Copies client's value of {@code context} to {@code entryPoint.context}
   * and invokes {@code members.injectMembers} on {@code job}.
   */
  @Override
  public void injectMembers(SaveBookUnlockJob object) {
    // Own field first, then the members declared on Job.
    object.context = contextBinding.get();
    jobBinding.injectMembers(object);
  }
}
