/*
 * Injects the DayCache field of a GetDaysJob, then lets the Job superclass binding inject
 * inherited members. attach must run before getDependencies or injectMembers because it stores the
 * bindings they read. The null provide key limits this adapter to jobs already constructed with a
 * request tag and city id.
 */
package com.taltator.android.mmd.interactor;

import com.taltator.android.mmd.data.cache.DayCache;
import com.path.android.jobqueue.Job;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class GetDaysJob$$InjectAdapter extends Binding<GetDaysJob> implements MembersInjector<GetDaysJob> {

    private Binding<DayCache> dayCache;
    private Binding<Job> supertype;

    public GetDaysJob$$InjectAdapter() {
        super(null, "members/com.taltator.android.mmd.interactor.GetDaysJob", false, GetDaysJob.class);
    }

    @SuppressWarnings("unchecked") @Override public void attach(Linker linker) {
        dayCache =
            (Binding<DayCache>) linker.requestBinding("com.taltator.android.mmd.data.cache.DayCache", GetDaysJob.class,
                getClass().getClassLoader());
        supertype =
            (Binding<Job>) linker.requestBinding("members/com.path.android.jobqueue.Job", GetDaysJob.class,
                getClass().getClassLoader(), false, true);
    }

    @SuppressWarnings("unchecked") @Override public void getDependencies(Set<Binding<?>> getBindings,
                                                                         Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(dayCache);
        injectMembersBindings.add(supertype);
    }

    @Override public void injectMembers(GetDaysJob object) {
        // Both injections act on the same object, subclass field first.
        object.dayCache = dayCache.get();
        supertype.injectMembers(object);
    }

}
