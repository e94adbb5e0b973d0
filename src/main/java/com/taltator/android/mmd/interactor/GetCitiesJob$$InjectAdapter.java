/*
 * Fills the CityCache field of a GetCitiesJob, then delegates to the Job superclass binding for
 * inherited members. attach resolves both bindings through the Linker and must run before
 * getDependencies or injectMembers, which read them. Passing a null provide key means the injector
 * never creates these jobs; it only injects ones built with a request tag.
 */
package com.taltator.android.mmd.interactor;

import com.taltator.android.mmd.data.cache.CityCache;
import com.path.android.jobqueue.Job;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class GetCitiesJob$$InjectAdapter extends Binding<GetCitiesJob> implements MembersInjector<GetCitiesJob> {

    private Binding<CityCache> cityCache;
    private Binding<Job> supertype;

    public GetCitiesJob$$InjectAdapter() {
        super(null, "members/com.taltator.android.mmd.interactor.GetCitiesJob", false, GetCitiesJob.class);
    }

    @SuppressWarnings("unchecked") @Override public void attach(Linker linker) {
        cityCache =
            (Binding<CityCache>) linker.requestBinding("com.taltator.android.mmd.data.cache.CityCache", GetCitiesJob.class,
                getClass().getClassLoader());
        supertype =
            (Binding<Job>) linker.requestBinding("members/com.path.android.jobqueue.Job", GetCitiesJob.class,
                getClass().getClassLoader(), false, true);
    }

    @SuppressWarnings("unchecked") @Override public void getDependencies(Set<Binding<?>> getBindings,
                                                                         Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(cityCache);
        injectMembersBindings.add(supertype);
    }

    @Override public void injectMembers(GetCitiesJob object) {
        // The subclass field is set first, then the superclass members on the same object.
        object.cityCache = cityCache.get();
        supertype.injectMembers(object);
    }

}
