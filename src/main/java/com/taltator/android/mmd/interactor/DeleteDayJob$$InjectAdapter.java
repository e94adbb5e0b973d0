/*
 * Fills the injected DayCache field of a DeleteDayJob, then lets the Job superclass binding inject
 * its inherited members into the same object. attach looks up both bindings through the Linker,
 * getDependencies reports them, and injectMembers reads them, so attach has to run first or the
 * binding fields are still null. The null provide key means this binding cannot construct jobs; it
 * can only inject ones already built with their constructor arguments.
 */
package com.taltator.android.mmd.interactor;

import com.taltator.android.mmd.data.cache.DayCache;
import com.path.android.jobqueue.Job;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class DeleteDayJob$$InjectAdapter extends Binding<DeleteDayJob> implements MembersInjector<DeleteDayJob> {

    private Binding<DayCache> dayCache;
    private Binding<Job> supertype;

    public DeleteDayJob$$InjectAdapter() {
        super(null, "members/com.taltator.android.mmd.interactor.DeleteDayJob", false, DeleteDayJob.class);
    }

    @SuppressWarnings("unchecked") @Override public void attach(Linker linker) {
        dayCache =
            (Binding<DayCache>) linker.requestBinding("com.taltator.android.mmd.data.cache.DayCache",
                DeleteDayJob.class, getClass().getClassLoader());
        supertype =
            (Binding<Job>) linker.requestBinding("members/com.path.android.jobqueue.Job", DeleteDayJob.class,
                getClass().getClassLoader(), false, true);
    }

    @SuppressWarnings("unchecked") @Override public void getDependencies(Set<Binding<?>> getBindings,
                                                                         Set<Binding<?>> injectMembersBindings) {
        // Both go into the members-injection set rather than getBindings, because neither is
        // needed to construct an instance.
        injectMembersBindings.add(dayCache);
        injectMembersBindings.add(supertype);
    }

    @Override public void injectMembers(DeleteDayJob object) {
        object.dayCache = dayCache.get();
        // The subclass field is set before the superclass members are injected, and both steps act
        // on the same object.
        supertype.injectMembers(object);
    }

}
