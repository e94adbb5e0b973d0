/*
 * Job on the InteractorManager queue that reads all products from the IAPCache and broadcasts them
 * on the default EventBus. Each broadcast is tagged with requestTag so subscribers can pick out
 * their own reply.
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

/**
 * Loads every product, in product order and with the ids of its cities, and posts them as an
 * IAPEvent.
 */
public class GetIapsJob extends Job implements Interactor {

    @Inject IAPCache iapCache;

    private String requestTag;

    public GetIapsJob(String requestTag) {
        // Priority 1 and persisted; requestTag is kept in the job so a stored job still posts
        // under its tag.
        super(new Params(1).persist());
        this.requestTag = requestTag;
    }

    @Override public void onAdded() {

    }

    @Override public void onRun() {
        List<IAP> returnedIaps = iapCache.getAllProducts();

        EventBus.getDefault().post(new IAPEvent(requestTag, returnedIaps));
    }

    @Override public void onCancel() {

    }

    @Override public boolean shouldReRunOnThrowable(Throwable throwable) {
        // A failing run is dropped rather than retried, and no event is posted for it.
        return false;
    }
}
