/*
 * Builds the Dagger object graph once when the process starts and keeps it for the rest of the
 * app. It then sets up logging, Util and the Luna API client from string resources.
 */
package com.taltator.android.mmd.app;

import android.app.Application;

import com.taltator.android.mmd.R;
import com.taltator.android.mmd.interactor.InteractorManager;
import com.taltator.android.mmd.module.Modules;
import com.taltator.android.mmd.util.Util;
import com.taltator.luna.LunaAPIManager;

import dagger.ObjectGraph;

import timber.log.Timber;

/**
 * Holds the application graph; each activity extends it with its own ActivityModule.
 */
public class MmdApplication extends Application {

    private ObjectGraph applicationGraph;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the InteractorManager is created, because that manager's job injector
        // reaches the graph through getApplicationGraph.
        applicationGraph = ObjectGraph.create(Modules.list(this));
        // Creating the InteractorManager starts the job queue.
        applicationGraph.get(InteractorManager.class);
        Timber.plant(new Timber.DebugTree());
        Util.init(this);
        LunaAPIManager.getInstance().configure(getString(R.string.luna_client_id),
                getString(R.string.luna_client_secret), getString(R.string.luna_redirect_uri));
    }

    public ObjectGraph getApplicationGraph() {
        return applicationGraph;
    }
}
