/*
 * Injects the IAPCache field of a GetIapsByCityJob, then hands the same object to the Job
 * superclass binding. attach resolves both bindings from the Linker, so it has to run before
 * getDependencies or injectMembers read them. The null provide key means the injector only
 * populates jobs that callers built with a tag and city id.
 */
package com.taltator.android.mmd.interactor;

import com.taltator.android.mmd.data.cache.IAPCache;
import com.path.android.jobqueue.Job;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class GetIapsByCityJob$$InjectAdapter extends Binding<GetIapsByCityJob> implements MembersInjector<GetIapsByCityJob> {

    private Binding<IAPCache> iapCache;
    private Binding<Job> supertype;

    public GetIapsByCityJob$$InjectAdapter() {
        super(null, "members/com.taltator.android.mmd.interactor.GetIapsByCityJob", false, GetIapsByCityJob.class);
    }

    @SuppressWarnings("unchecked") @Override public void attach(Linker linker) {
        iapCache =
            (Binding<IAPCache>) linker.requestBinding("com.taltator.android.mmd.data.cache.IAPCache", GetIapsByCityJob.class,
                getClass().getClassLoader());
        supertype =
            (Binding<Job>) linker.requestBinding("members/com.path.android.jobqueue.Job", GetIapsByCityJob.class,
                getClass().getClassLoader(), false, true);
    }

    @SuppressWarnings("unchecked") @Override public void getDependencies(Set<Binding<?>> getBindings,
                                                                         Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(iapCache);
        injectMembersBindings.add(supertype);
    }

    @Override public void injectMembers(GetIapsByCityJob object) {
        // Subclass field first, then superclass members, on one instance.
        object.iapCache = iapCache.get();
        supertype.injectMembers(object);
    }

}
