/*
 * Supplies Android system objects from one Application: the Application itself as the
 * ForApplication Context, plus the location and sensor managers from getSystemService, each as a
 * singleton.
 */
package com.taltator.android.mmd.module;

import android.app.Application;
import android.content.Context;
import android.hardware.SensorManager;
import android.location.LocationManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(
        library = true,
        complete = false
)
public class AndroidModule {
    private Application appContext;

    public AndroidModule(Application context) {
        appContext = context;
    }

    @ForApplication
    @Provides
    @Singleton
    Context providesApplicationContext() {
        return appContext;
    }

    @Provides
    @Singleton
    LocationManager providesLocationManager() {
        // The cast relies on LOCATION_SERVICE returning a LocationManager.
        return (LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);
    }

    @Provides
    @Singleton
    SensorManager providesSensorManager() {
        return (SensorManager) appContext.getSystemService(Context.SENSOR_SERVICE);
    }
}
