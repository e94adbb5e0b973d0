/*
 * Asks the injected IAPCache for the products of one city and posts them with the caller's request
 * tag in an IAPEvent. It is persistent at priority 1, and iapCache must be injected before it
 * runs.
 */
package com.taltator.android.mmd.interactor;

import com.taltator.android.mmd.data.cache.IAPCache;
import com.taltator.android.mmd.data.model.IAP;
import com.taltator.android.mmd.presentation.events.IAPEvent;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

import java.util.List;

import javax.inject.Inject;

public class GetIapsByCityJob extends Job implements Interactor {

    @Inject IAPCache iapCache;

    public GetIapsByCityJob(String requestTag, int cityId) {
        super(new Params(1).persist());
        this.requestTag = requestTag;
        this.cityId = cityId;
    }

    @Override public void onAdded() {

    }

    private String requestTag;
    private int cityId;

    @Override public void onRun() {

        // Uses the injected instance, while GetBookUnlockJob fills IAPCache through a static
        // method; if this call throws, nothing is posted and there is no retry.
        List<IAP> returnedIap = iapCache.getProductsByCity(cityId);

        EventBus.getDefault().post(new IAPEvent(requestTag, returnedIap));
    }

    @Override public void onCancel() {

    }

    @Override public boolean shouldReRunOnThrowable(Throwable throwable) {
        return false;
    }
}
