/*
 * On creation, after the base setup, it installs Helpshift using three resource strings. It then
 * checks whether Google Play Services are available. If they are, it submits a RegisterGCMJob to
 * the injected interactor manager whenever getRegistrationId returns an empty string.
 * getRegistrationId reads a stored ID and version from private preferences and returns an empty
 * string when no ID is stored or when the stored version differs from the current app version.
 * When Play Services are unavailable, it only logs, and nothing else happens.
 */
package com.taltator.android.mmd.presentation.view.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.helpshift.Helpshift;
import com.helpshift.exceptions.InstallException;
import com.taltator.android.mmd.R;
import com.taltator.android.mmd.interactor.InteractorManager;
import com.taltator.android.mmd.interactor.RegisterGCMJob;
import com.taltator.android.mmd.util.Util;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Sets up Helpshift and registers for GCM when no valid registration ID is stored.
 */
public class NotificationActivity extends BaseActivity {

    @Inject
    InteractorManager interactorManager;

    /**
     * super.onCreate runs first so that the inherited setup, including the field injection shown
     * in the adapter, is done before interactorManager is used.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initHelpshift();

        if (isPlayServicesAvailable()) {
            String regId = getRegistrationId();
            // An empty result covers both cases, a missing registration and one saved under a
            // different app version, and either one triggers a new registration.
            if (regId.isEmpty()) {
                interactorManager.submit(new RegisterGCMJob());
            }
        } else {
            Timber.i("No valid Google Play Services APK found.");
        }
    }

    private boolean isPlayServicesAvailable() {
        // Only SUCCESS counts as available; every other status code takes the logging branch.
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        return resultCode == ConnectionResult.SUCCESS;
    }

    private String getRegistrationId() {
        final SharedPreferences prefs = getSharedPreferences("LPM_MMD",
                Context.MODE_PRIVATE);
        String registrationId = prefs.getString("pref:registration_id", "");
        if (registrationId.isEmpty()) {
            Timber.i("Registration not found.");
            return "";
        }
        // A registration stored by another app version counts as missing.
        int registeredVersion = prefs.getInt("pref:appVersion", Integer.MIN_VALUE);
        int currentVersion = Util.getAppVersion(this);
        // A missing stored version reads as Integer.MIN_VALUE, so it does not match an ordinary
        // version code and also counts as a change.
        if (registeredVersion != currentVersion) {
            Timber.i("App version changed.");
            return "";
        }
        return registrationId;
    }

    public void initHelpshift() {
        try {
            Helpshift.install(getApplication(),
                    getResources().getString(R.string.helpshift_api_key),
                    getResources().getString(R.string.helpshift_domain_name),
                    getResources().getString(R.string.helpshift_app_id));
        } catch (InstallException e) {
            // A failed install is only logged, and onCreate still goes on to the Play Services
            // check.
            Timber.e(e, "Helpshift failed to install");
        }
    }
}
