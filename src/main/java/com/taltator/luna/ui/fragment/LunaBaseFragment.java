/*
 * Base for these fragments. On attach, each one asks its host activity to inject its members, and
 * its view is inflated from the layout id that the subclass returns.
 */
package com.taltator.luna.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taltator.luna.ui.activity.LunaBaseActivity;

public abstract class LunaBaseFragment
        extends Fragment {


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        registerWithActivity();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        return layoutInflater.inflate(getLayoutId(), viewGroup, false);
    }

    protected abstract int getLayoutId();

    protected void registerWithActivity() {
        // The cast assumes the host is a LunaBaseActivity; any other activity throws
        // ClassCastException here.
        LunaBaseActivity activity = (LunaBaseActivity) getActivity();
        activity.inject(this);
    }
}
