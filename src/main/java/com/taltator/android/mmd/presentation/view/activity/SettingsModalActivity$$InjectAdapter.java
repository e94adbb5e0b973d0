/*
 * Fills a SettingsModalActivity's injected fields using Dagger 1's runtime binding model. attach
 * requests the modal presenter by its type key and a members-only binding for ModalActivity, the
 * direct superclass. getDependencies lists both as members dependencies. get builds a new activity
 * and passes it to injectMembers, which sets the presenter and then lets the ModalActivity binding
 * inject the inherited fields. attach must come first, because both binding fields are null until
 * then.
 */
package com.taltator.android.mmd.presentation.view.activity;

import com.taltator.android.mmd.presentation.presenter.SettingsModalPresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A dagger-generated class injecting dependencies into the SettingsModalActivity
 * type.
 */
public final class SettingsModalActivity$$InjectAdapter extends Binding<SettingsModalActivity>
        implements MembersInjector<SettingsModalActivity>, Provider<SettingsModalActivity> {

    private Binding<SettingsModalPresenter> presenterBinding;
    private Binding<ModalActivity> modalActivityBinding;

    /**
     * The false flag keeps the binding non-singleton, so a new activity is created on every get.
     */
    public SettingsModalActivity$$InjectAdapter() {
        super("com.taltator.android.mmd.presentation.view.activity.SettingsModalActivity",
                "members/com.taltator.android.mmd.presentation.view.activity.SettingsModalActivity",
                false, SettingsModalActivity.class);
    }

    @Override
    public void attach(Linker linker) {
        presenterBinding = (Binding<SettingsModalPresenter>) linker.requestBinding(
                "com.taltator.android.mmd.presentation.presenter.SettingsModalPresenter",
                SettingsModalActivity.class, getClass().getClassLoader());
        // This asks the ModalActivity binding to handle the inherited fields; the flags allow that
        // class to have no injected members.
        modalActivityBinding = (Binding<ModalActivity>) linker.requestBinding(
                "members/com.taltator.android.mmd.presentation.view.activity.ModalActivity",
                SettingsModalActivity.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Both are members dependencies, because construction needs no injected arguments.
        injectMembersBindings.add(presenterBinding);
        injectMembersBindings.add(modalActivityBinding);
    }

    @Override
    public SettingsModalActivity get() {
        SettingsModalActivity result = new SettingsModalActivity();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(SettingsModalActivity object) {
        object.presenter = presenterBinding.get();
        // The subclass field is set before the superclass chain is injected.
        modalActivityBinding.injectMembers(object);
    }
}
