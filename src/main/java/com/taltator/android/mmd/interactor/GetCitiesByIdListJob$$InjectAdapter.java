/*
 * Supplies the CityCache field of a GetCitiesByIdListJob and then runs the Job superclass member
 * injection on the same object. The Linker lookups in attach fill the two binding fields,
 * getDependencies reports them as members-injection dependencies, and injectMembers reads them, so
 * calls must follow that order. The null provide key restricts it to injecting jobs that callers
 * already constructed with their city ids.
 */
package com.taltator.android.mmd.interactor;

import com.taltator.android.mmd.data.cache.CityCache;
import com.path.android.jobqueue.Job;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class GetCitiesByIdListJob$$InjectAdapter extends Binding<GetCitiesByIdListJob> implements MembersInjector<GetCitiesByIdListJob> {

    private Binding<CityCache> cityCache;
    private Binding<Job> supertype;

    public GetCitiesByIdListJob$$InjectAdapter() {
        super(null, "members/com.taltator.android.mmd.interactor.GetCitiesByIdListJob", false, GetCitiesByIdListJob.class);
    }

    @SuppressWarnings("unchecked") @Override public void attach(Linker linker) {
        cityCache =
            (Binding<CityCache>) linker.requestBinding("com.taltator.android.mmd.data.cache.CityCache", GetCitiesByIdListJob.class,
                getClass().getClassLoader());
        supertype =
            (Binding<Job>) linker.requestBinding("members/com.path.android.jobqueue.Job", GetCitiesByIdListJob.class,
                getClass().getClassLoader(), false, true);
    }

    @SuppressWarnings("unchecked") @Override public void getDependencies(Set<Binding<?>> getBindings,
                                                                         Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(cityCache);
        injectMembersBindings.add(supertype);
    }

    @Override public void injectMembers(GetCitiesByIdListJob object) {
        object.cityCache = cityCache.get();
        supertype.injectMembers(object);
    }

}
