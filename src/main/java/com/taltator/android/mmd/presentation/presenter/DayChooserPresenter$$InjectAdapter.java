package com.taltator.android.mmd.presentation.presenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@code DayChooserPresenter}'s constructor and injections.
 */
public final class DayChooserPresenter$$InjectAdapter extends Binding<DayChooserPresenter> implements MembersInjector<DayChooserPresenter>, Provider<DayChooserPresenter> {
    private Binding<Presenter> presenterBinding;

    public DayChooserPresenter$$InjectAdapter() {
        // Not a singleton: every get() builds a new presenter.
        super("com.taltator.android.mmd.presentation.presenter.DayChooserPresenter", "members/com.taltator.android.mmd.presentation.presenter.DayChooserPresenter", false, DayChooserPresenter.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    public void attach(Linker linker) {
        // DayChooserPresenter declares no injected fields of its own. All member injection goes
        // through the binding for Presenter.
        presenterBinding = (Binding<Presenter>) linker.requestBinding("members/com.taltator.android.mmd.presentation.presenter.Presenter", DayChooserPresenter.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Returns the binding's member dependencies.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Listed as a members dependency so the linker resolves it before any injection.
        injectMembersBindings.add(presenterBinding);
    }

    /**
     * Returns the binding for {@code DayChooserPresenter}.
     */
    @Override
    public DayChooserPresenter get() {
        // Constructs first, then injects fields. attach() must already have run, or
        // presenterBinding is still null.
        DayChooserPresenter result = new DayChooserPresenter();
        injectMembers(result);
        return result;
    }

    /**
     * Injects any member fields on the given instance.
     */
    @Override
    public void injectMembers(DayChooserPresenter object) {
        presenterBinding.injectMembers(object);
    }

}
