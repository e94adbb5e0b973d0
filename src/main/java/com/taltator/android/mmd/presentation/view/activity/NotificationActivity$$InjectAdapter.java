/*
 * Fills a NotificationActivity's injected fields using Dagger 1's runtime binding model. attach
 * requests the interactor manager by its type key and a members-only binding for BaseActivity.
 * getDependencies reports both, so the graph links them before injection. get creates a new
 * activity and passes it to injectMembers, which sets the interactor manager field and then has
 * the BaseActivity binding inject the inherited fields. attach must run first, because the binding
 * fields are null until then.
 */
package com.taltator.android.mmd.presentation.view.activity;

import com.taltator.android.mmd.interactor.InteractorManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A dagger-generated class injecting dependencies into the NotificationActivity
 * type.
 */
public final class NotificationActivity$$InjectAdapter extends Binding<NotificationActivity>
        implements MembersInjector<NotificationActivity>, Provider<NotificationActivity> {

    private Binding<InteractorManager> interactorManagerBinding;
    private Binding<BaseActivity> baseActivityBinding;

    /**
     * Passing false means the binding is not a singleton, so each get call builds a new activity.
     */
    public NotificationActivity$$InjectAdapter() {
        super("com.taltator.android.mmd.presentation.view.activity.NotificationActivity",
                "members/com.taltator.android.mmd.presentation.view.activity.NotificationActivity",
                false, NotificationActivity.class);
    }

    @Override
    public void attach(Linker linker) {
        interactorManagerBinding = (Binding<InteractorManager>)
                linker.requestBinding("com.taltator.android.mmd.interactor.InteractorManager",
                        NotificationActivity.class, getClass().getClassLoader());
        // This requests only the base class's field injection, and the flags allow a base class
        // with no injected members.
        baseActivityBinding = (Binding<BaseActivity>) linker.requestBinding(
                "members/com.taltator.android.mmd.presentation.view.activity.BaseActivity",
                NotificationActivity.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Both bindings are members dependencies, because construction uses the no-argument
        // constructor.
        injectMembersBindings.add(interactorManagerBinding);
        injectMembersBindings.add(baseActivityBinding);
    }

    @Override
    public NotificationActivity get() {
        NotificationActivity result = new NotificationActivity();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(NotificationActivity object) {
        object.interactorManager = interactorManagerBinding.get();
        // Inherited fields are injected after this class's own field.
        baseActivityBinding.injectMembers(object);
    }
}
