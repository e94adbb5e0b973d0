package com.taltator.luna.ui.fragment;

import com.taltator.luna.ui.presenter.LunaLoginPresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing a type that can be injected or provided.
 */
public final class LunaNeedHelpFragment$$InjectAdapter extends Binding<LunaNeedHelpFragment> implements Provider<LunaNeedHelpFragment>, MembersInjector<LunaNeedHelpFragment> {
    private Binding<LunaLoginPresenter> presenterBinding;
    private Binding<LunaBaseFragment> supertypeBinding;

    public LunaNeedHelpFragment$$InjectAdapter() {
        // Registered under both the plain key and the "members/" key; false marks it as not a
        // singleton, and get() below always builds a new fragment.
        super("com.taltator.luna.ui.fragment.LunaNeedHelpFragment", "members/com.taltator.luna.ui.fragment.LunaNeedHelpFragment", false, LunaNeedHelpFragment.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     *
     * according to their dependency graph.
     */
    @Override
    public void attach(Linker linker) {
        presenterBinding = (Binding<LunaLoginPresenter>) linker.requestBinding("com.taltator.luna.ui.presenter.LunaLoginPresenter", LunaNeedHelpFragment.class, getClass().getClassLoader());
        // The superclass is linked by its members key so its own injected members are filled after
        // this class's field.
        supertypeBinding = (Binding<LunaBaseFragment>) linker.requestBinding("members/com.taltator.luna.ui.fragment.LunaBaseFragment", LunaNeedHelpFragment.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Used internally to gather dependencies according to their dependency
     * graph.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Both go into the members set; the get set stays empty because the constructor takes no
        // injected arguments.
        injectMembersBindings.add(presenterBinding);
        injectMembersBindings.add(supertypeBinding);
    }

    /**
     * Creates a new fragment and injects its members.
     */
    @Override
    public LunaNeedHelpFragment get() {
        LunaNeedHelpFragment result = new LunaNeedHelpFragment();
        injectMembers(result);
        return result;
    }

    /**
     * Injects the presenter, then the members of the supertype.
     */
    @Override
    public void injectMembers(LunaNeedHelpFragment object) {
        // Sets this class's presenter first, then hands the object up the class chain.
        object.presenter = presenterBinding.get();
        supertypeBinding.injectMembers(object);
    }
}
