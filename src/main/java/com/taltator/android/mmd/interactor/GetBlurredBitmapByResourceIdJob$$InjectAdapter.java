/*
 * Injects the application-qualified Context into a GetBlurredBitmapByResourceIdJob, then delegates
 * to the Job superclass binding for inherited members. attach must be called before
 * getDependencies or injectMembers, since both read the bindings it stores. With a null provide
 * key the adapter only injects into jobs constructed by hand, which fits a job that takes a
 * resource id and tag in its constructor.
 */
package com.taltator.android.mmd.interactor;

import android.content.Context;

import com.path.android.jobqueue.Job;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class GetBlurredBitmapByResourceIdJob$$InjectAdapter extends Binding<GetBlurredBitmapByResourceIdJob> implements MembersInjector<GetBlurredBitmapByResourceIdJob> {

    private Binding<Context> context;
    private Binding<Job> supertype;

    public GetBlurredBitmapByResourceIdJob$$InjectAdapter() {
        super(null, "members/com.taltator.android.mmd.interactor.GetBlurredBitmapByResourceIdJob", false, GetBlurredBitmapByResourceIdJob.class);
    }

    @SuppressWarnings("unchecked") @Override public void attach(Linker linker) {
        // The key string includes the ForApplication qualifier, so only a Context bound with that
        // qualifier satisfies it; a plain Context binding would not match.
        context =
            (Binding<Context>) linker.requestBinding("@com.taltator.android.mmd.module.ForApplication()/android.content.Context", GetBlurredBitmapByResourceIdJob.class,
                getClass().getClassLoader());
        supertype =
            (Binding<Job>) linker.requestBinding("members/com.path.android.jobqueue.Job", GetBlurredBitmapByResourceIdJob.class,
                getClass().getClassLoader(), false, true);
    }

    @SuppressWarnings("unchecked") @Override public void getDependencies(Set<Binding<?>> getBindings,
                                                                         Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(context);
        injectMembersBindings.add(supertype);
    }

    @Override public void injectMembers(GetBlurredBitmapByResourceIdJob object) {
        object.appContext = context.get();
        supertype.injectMembers(object);
    }

}
