/*
 * Connects PlaceFragment to the Dagger 1 object graph. attach looks up one binding for each
 * injected field, plus a binding for the BaseFragment members. injectFields then copies each bound
 * value into the fragment and hands the fragment on to the BaseFragment binding. Callers either
 * ask get for a new fragment or pass an existing one to injectMembers. Both paths end in
 * injectFields, so attach must have run first, or every binding field is still null.
 */
package com.taltator.android.mmd.presentation.view.fragment;

import android.content.Context;

import com.taltator.android.mmd.interactor.InteractorManager;
import com.taltator.android.mmd.presentation.animation.TransitionBitmapContainer;
import com.taltator.android.mmd.util.Navigator;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class PlaceFragment$$InjectAdapter extends Binding
        implements MembersInjector, Provider {
    /**
     * Filled by attach. The Context binding is looked up under the ForApplication qualifier, so
     * the fragment receives the application-level context rather than an unqualified Context
     * binding.
     */
    private Binding<Context> contextBinding;
    private Binding<Navigator> navigatorBinding;
    private Binding<TransitionBitmapContainer> transitionContainerBinding;
    private Binding<InteractorManager> interactorManagerBinding;
    private Binding<BaseFragment> supertype;

    public PlaceFragment$$InjectAdapter() {
        // Registers both the provide key and the members key for PlaceFragment. The false flag
        // marks the binding as not a singleton, so each get returns a new fragment.
        super(
                "com.taltator.android.mmd.presentation.view.fragment.PlaceFragment",
                "members/com.taltator.android.mmd.presentation.view.fragment.PlaceFragment",
                false,
                com.taltator.android.mmd.presentation.view.fragment.PlaceFragment.class);
    }

    @Override public void attach(Linker linker) {
        contextBinding =
                (Binding<Context>) linker.requestBinding(
                        "@com.taltator.android.mmd.module.ForApplication()/android.content.Context",
                        PlaceFragment.class,
                        getClass().getClassLoader());
        navigatorBinding =
                (Binding<Navigator>) linker.requestBinding("com.taltator.android.mmd.util.Navigator",
                        PlaceFragment.class, getClass().getClassLoader());
        transitionContainerBinding =
                (Binding<TransitionBitmapContainer>) linker.requestBinding(
                        "com.taltator.android.mmd.presentation.animation.TransitionBitmapContainer",
                        PlaceFragment.class, getClass().getClassLoader());
        interactorManagerBinding =
                (Binding<InteractorManager>) linker.requestBinding(
                        "com.taltator.android.mmd.interactor.InteractorManager",
                        PlaceFragment.class, getClass().getClassLoader());
        // Requested by its members key, so this binding injects BaseFragment's own fields into the
        // same object instead of constructing anything.
        supertype =
                (Binding<BaseFragment>) linker.requestBinding(
                        "members/com.taltator.android.mmd.presentation.view.fragment.BaseFragment",
                        PlaceFragment.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Every dependency goes into the members-injection set and none into the get set.
     * PlaceFragment is built with its no-argument constructor, and only its fields are injected.
     */
    @Override public void getDependencies(Set getBindings,
                                          Set injectMembersBindings) {
        injectMembersBindings.add(contextBinding);
        injectMembersBindings.add(navigatorBinding);
        injectMembersBindings.add(transitionContainerBinding);
        injectMembersBindings.add(interactorManagerBinding);
        injectMembersBindings.add(supertype);
    }

    @Override public Object get() {
        return createInstance();
    }

    @Override public void injectMembers(Object object) {
        injectFields((PlaceFragment) object);
    }

    public PlaceFragment createInstance() {
        PlaceFragment result = new PlaceFragment();
        injectFields(result);
        return result;
    }

    /**
     * The subclass fields are set first, then the BaseFragment binding fills the inherited ones.
     * Each value comes from its binding's get at the moment of the call.
     */
    public void injectFields(PlaceFragment target) {
        target.context = contextBinding.get();
        target.navigator = navigatorBinding.get();
        target.transitionContainer = transitionContainerBinding.get();
        target.interactorManager = interactorManagerBinding.get();
        supertype.injectMembers(target);
    }
}
