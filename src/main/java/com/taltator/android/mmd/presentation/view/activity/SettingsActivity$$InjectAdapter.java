/*
 * Fills a SettingsActivity's injected fields using Dagger 1's runtime binding model. attach
 * requests the settings presenter by its type key and a members-only binding for BaseActivity.
 * getDependencies lists both as members dependencies. get creates a new activity and runs
 * injectMembers, which sets the presenter and then lets the base binding fill the inherited
 * fields. The binding fields are null until attach runs.
 */
package com.taltator.android.mmd.presentation.view.activity;

import com.taltator.android.mmd.presentation.presenter.SettingsPresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A dagger-generated class injecting dependencies into the SettingsActivity
 * type.
 */
public final class SettingsActivity$$InjectAdapter extends Binding<SettingsActivity>
        implements MembersInjector<SettingsActivity>, Provider<SettingsActivity> {

    private Binding<SettingsPresenter> presenterBinding;
    private Binding<BaseActivity> baseActivityBinding;

    /**
     * The false flag makes the binding non-singleton, so get returns a new instance on each call.
     */
    public SettingsActivity$$InjectAdapter() {
        super("com.taltator.android.mmd.presentation.view.activity.SettingsActivity",
                "members/com.taltator.android.mmd.presentation.view.activity.SettingsActivity",
                false, SettingsActivity.class);
    }

    @Override
    public void attach(Linker linker) {
        presenterBinding = (Binding<SettingsPresenter>) linker.requestBinding(
                "com.taltator.android.mmd.presentation.presenter.SettingsPresenter",
                SettingsActivity.class, getClass().getClassLoader());
        // This requests field injection only for the base class; the flags accept a base class
        // with no injected members.
        baseActivityBinding = (Binding<BaseActivity>) linker.requestBinding(
                "members/com.taltator.android.mmd.presentation.view.activity.BaseActivity",
                SettingsActivity.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Neither binding is needed to construct the activity, so both go into the members set.
        injectMembersBindings.add(presenterBinding);
        injectMembersBindings.add(baseActivityBinding);
    }

    @Override
    public SettingsActivity get() {
        SettingsActivity result = new SettingsActivity();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(SettingsActivity object) {
        object.presenter = presenterBinding.get();
        // The presenter is assigned before the base class's fields are injected.
        baseActivityBinding.injectMembers(object);
    }
}
