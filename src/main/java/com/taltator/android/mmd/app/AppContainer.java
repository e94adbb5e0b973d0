package com.taltator.android.mmd.app;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Gives the view group an activity's layout is inflated into.
 */
public class AppContainer {

    /**
     * The plain container: the activity's own content view.
     */
    public ViewGroup get(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }
}
