package com.taltator.luna.ui.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

import com.taltator.luna.di.LunaModules;

import dagger.ObjectGraph;

/**
 *  {@link android.support.v7.app.ActionBarActivity} that takes care of the Dagger initialization.
 */
public abstract class LunaBaseActivity extends ActionBarActivity {

    //region Variables
    private ObjectGraph objectGraph;
    //endregion

    //region Activity lifecycle
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The graph is built and this activity injected before super.onCreate. Fields are
        // therefore already set when fragments are restored inside super.onCreate and when
        // subclasses continue their onCreate.
        initObjectGraph();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // After this, inject() throws a NullPointerException because the graph is gone.
        this.objectGraph = null;
        super.onDestroy();
    }
    //endregion

    //region Public methods
    public void inject(Object objectToInject) {
        objectGraph.inject(objectToInject);
    }
    //endregion

    //region Private methods
    private void initObjectGraph() {
        this.objectGraph = ObjectGraph.create(LunaModules.getModules());
        inject(this);
    }
    //endregion

}
