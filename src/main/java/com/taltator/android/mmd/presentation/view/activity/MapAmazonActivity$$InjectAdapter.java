/*
 * Fills a MapAmazonActivity's injected fields using Dagger 1's runtime binding model. attach looks
 * up four bindings by key from the Linker: an application-qualified Context, a
 * LayoutInflater.Factory, the analytics object, and a members-only binding for the map base class.
 * getDependencies reports all four as members-injection dependencies so the graph links them
 * before use. get builds a fresh activity and hands it to injectMembers, which sets the three
 * fields and then lets the base-class binding inject inherited members. attach must run before get
 * or injectMembers, because the binding fields stay null until it does.
 */
package com.taltator.android.mmd.presentation.view.activity;

import android.content.Context;
import android.view.LayoutInflater;

import com.taltator.android.mmd.util.MmdAnalytics;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A dagger-generated class injecting dependencies into the MapAmazonActivity
 * type.
 */
public final class MapAmazonActivity$$InjectAdapter extends Binding<MapAmazonActivity>
        implements MembersInjector<MapAmazonActivity>, Provider<MapAmazonActivity> {
    private Binding<Context> contextBinding;
    private Binding<LayoutInflater.Factory> layoutFactoryBinding;
    private Binding<MmdAnalytics> analyticsBinding;
    private Binding<com.amazon.geo.maps.MapActivity> mapActivityBinding;

    /**
     * The first key is the provide key and the second the members key; false marks the binding as
     * non-singleton, so get returns a new activity on each call.
     */
    public MapAmazonActivity$$InjectAdapter() {
        super("com.taltator.android.mmd.presentation.view.activity.MapAmazonActivity",
                "members/com.taltator.android.mmd.presentation.view.activity.MapAmazonActivity", false,
                MapAmazonActivity.class);
    }

    @Override
    public void attach(Linker linker) {
        // The key carries the qualifier annotation as a prefix, so only a Context bound under
        // @ForApplication matches, not a plain Context binding.
        contextBinding = (Binding<Context>) linker.requestBinding(
                "@com.taltator.android.mmd.module.ForApplication()/android.content.Context", MapAmazonActivity.class,
                getClass().getClassLoader());
        layoutFactoryBinding = (Binding<LayoutInflater.Factory>) linker.requestBinding("android.view.LayoutInflater$Factory", MapAmazonActivity.class,
                getClass().getClassLoader());
        analyticsBinding = (Binding<MmdAnalytics>) linker.requestBinding("com.taltator.android.mmd.util.MmdAnalytics", MapAmazonActivity.class,
                getClass().getClassLoader());
        // A "members/" key asks only for field injection into the map base class; the trailing
        // flags let the lookup succeed even if that class has no injectable members of its own.
        mapActivityBinding = (Binding<com.amazon.geo.maps.MapActivity>) linker.requestBinding("members/com.amazon.geo.maps.MapActivity", MapAmazonActivity.class,
                getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Every binding goes into the members set and none into the get set, because construction
        // uses the no-argument constructor and needs nothing injected.
        injectMembersBindings.add(contextBinding);
        injectMembersBindings.add(layoutFactoryBinding);
        injectMembersBindings.add(analyticsBinding);
        injectMembersBindings.add(mapActivityBinding);
    }

    @Override
    public MapAmazonActivity get() {
        MapAmazonActivity result = new MapAmazonActivity();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(MapAmazonActivity object) {
        object.context = contextBinding.get();
        object.layoutFactory = layoutFactoryBinding.get();
        object.analytics = analyticsBinding.get();
        // The base-class injection runs after this class's own fields are set.
        mapActivityBinding.injectMembers(object);
    }
}
