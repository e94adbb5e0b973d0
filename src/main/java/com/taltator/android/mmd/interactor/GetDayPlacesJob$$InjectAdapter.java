/*
 * Injects the PlaceCache field of a GetDayPlacesJob and then runs the Job superclass member
 * injection on the same object. attach obtains both bindings from the Linker, getDependencies
 * lists them as members-injection dependencies, and injectMembers reads them, so attach must come
 * first. The null provide key means the injector cannot build these jobs itself, since they need a
 * Day in their constructor.
 */
package com.taltator.android.mmd.interactor;

import com.taltator.android.mmd.data.cache.PlaceCache;
import com.path.android.jobqueue.Job;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class GetDayPlacesJob$$InjectAdapter extends Binding<GetDayPlacesJob> implements MembersInjector<GetDayPlacesJob> {

    private Binding<PlaceCache> placeCache;
    private Binding<Job> supertype;

    public GetDayPlacesJob$$InjectAdapter() {
        super(null, "members/com.taltator.android.mmd.interactor.GetDayPlacesJob", false, GetDayPlacesJob.class);
    }

    @SuppressWarnings("unchecked") @Override public void attach(Linker linker) {
        placeCache =
            (Binding<PlaceCache>) linker.requestBinding("com.taltator.android.mmd.data.cache.PlaceCache", GetDayPlacesJob.class,
                getClass().getClassLoader());
        supertype =
            (Binding<Job>) linker.requestBinding("members/com.path.android.jobqueue.Job", GetDayPlacesJob.class,
                getClass().getClassLoader(), false, true);
    }

    @SuppressWarnings("unchecked") @Override public void getDependencies(Set<Binding<?>> getBindings,
                                                                         Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(placeCache);
        injectMembersBindings.add(supertype);
    }

    @Override public void injectMembers(GetDayPlacesJob object) {
        // Set before superclass injection; both steps touch the same instance.
        object.placeCache = placeCache.get();
        supertype.injectMembers(object);
    }

}
