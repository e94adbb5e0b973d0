/*
 * Builds the module instances for an object graph, AndroidModule and AppModule, each from the
 * given application.
 */
package com.taltator.android.mmd.module;

import com.taltator.android.mmd.app.MmdApplication;

public final class Modules {

    public static Object[] list(MmdApplication app) {
        return new Object[]{
                new AndroidModule(app),
                new AppModule(app)
        };
    }

    private Modules() {
        // No instances.
    }
}
