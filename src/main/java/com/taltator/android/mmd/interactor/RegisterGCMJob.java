/*
 * Queued job that asks Google Cloud Messaging for a registration id, using the sender id from
 * resources. It saves the id to the LPM_MMD preferences together with the current app version.
 */
package com.taltator.android.mmd.interactor;

import android.content.Context;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.taltator.android.mmd.R;
import com.taltator.android.mmd.module.ForApplication;
import com.taltator.android.mmd.util.Util;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import javax.inject.Inject;

/**
 * Registers the app for push messages and stores the registration id with the app version it was
 * made for, which NotificationActivity checks before registering again.
 */
public class RegisterGCMJob extends Job implements Interactor {

    @ForApplication @Inject Context appContext;

    public RegisterGCMJob() {
        super(new Params(1).persist());
    }

    @Override public void onAdded() {

    }

    @Override public void onRun() throws Throwable {
        // register blocks on the network. The job queue runs onRun off the main thread, and a
        // failure throws out of onRun.
        String registrationId = GoogleCloudMessaging.getInstance(appContext)
                .register(appContext.getString(R.string.gcm_sender_id));

        // apply writes in the background. Both keys go into one edit, so the id and the version
        // are saved together.
        appContext.getSharedPreferences("LPM_MMD", Context.MODE_PRIVATE).edit()
                .putString("pref:registration_id", registrationId)
                .putInt("pref:appVersion", Util.getAppVersion(appContext))
                .apply();
    }

    @Override public void onCancel() {

    }

    @Override public boolean shouldReRunOnThrowable(Throwable throwable) {
        // A failed registration is not retried by the queue.
        return false;
    }
}
