/*
 * Lets the injector both create and populate GetBookUnlockJob instances. get calls the no-argument
 * constructor and then injectMembers, which sets the application Context and hands off to the Job
 * superclass binding. Because a provide key is passed to the constructor, unlike the members-only
 * adapters for the other jobs here, this binding can answer requests for GetBookUnlockJob itself.
 * attach must run before get or injectMembers, and the false flag marks the binding non-singleton.
 */
package com.taltator.android.mmd.interactor;

import android.content.Context;

import com.path.android.jobqueue.Job;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class GetBookUnlockJob$$InjectAdapter extends Binding<GetBookUnlockJob> implements Provider<GetBookUnlockJob>, MembersInjector<GetBookUnlockJob> {

    private Binding<Context> context;
    private Binding<Job> supertype;

    public GetBookUnlockJob$$InjectAdapter() {
        super("com.taltator.android.mmd.interactor.GetBookUnlockJob", "members/com.taltator.android.mmd.interactor.GetBookUnlockJob", false, GetBookUnlockJob.class);
    }

    @SuppressWarnings("unchecked") @Override public void attach(Linker linker) {
        context =
            (Binding<Context>) linker.requestBinding("@com.taltator.android.mmd.module.ForApplication()/android.content.Context", GetBookUnlockJob.class,
                getClass().getClassLoader());
        supertype = (Binding<Job>) linker.requestBinding("members/com.path.android.jobqueue.Job", GetBookUnlockJob.class, getClass().getClassLoader(), false, true);
    }

    @SuppressWarnings("unchecked") @Override public void getDependencies(Set<Binding<?>> getBindings,
                                                                         Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(context);
        injectMembersBindings.add(supertype);
    }

    @Override public GetBookUnlockJob get() {
        GetBookUnlockJob result = new GetBookUnlockJob();
        // Without this call the new job would have a null appContext.
        injectMembers(result);
        return result;
    }

    @Override public void injectMembers(GetBookUnlockJob object) {
        object.appContext = context.get();
        supertype.injectMembers(object);
    }

}
