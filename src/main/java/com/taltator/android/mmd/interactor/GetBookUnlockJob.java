/*
 * Reloads purchased product ids saved in private SharedPreferences into the static IAPCache
 * registry. It is persistent at priority 1, posts no event, and relies on appContext being
 * injected before it runs.
 */
package com.taltator.android.mmd.interactor;

import android.content.Context;
import android.content.SharedPreferences;

import com.taltator.android.mmd.data.cache.IAPCache;
import com.taltator.android.mmd.module.ForApplication;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

public class GetBookUnlockJob extends Job implements Interactor {

    @ForApplication @Inject Context appContext;

    public GetBookUnlockJob() {
        super(new Params(1).persist());
    }

    @Override public void onAdded() {

    }

    @Override public void onRun() {
        SharedPreferences sharedPreferences = appContext.getSharedPreferences("LPM_MMD", Context.MODE_PRIVATE);

        // A missing key yields the empty default set, so the loop does nothing.
        Set<String> productIds = sharedPreferences.getStringSet("pref:book", new HashSet<String>());

        for (String productId : productIds) {
            // Each stored string must be a decimal integer; otherwise parseInt throws
            // NumberFormatException, ids not yet reached are skipped, and the job is not retried.
            IAPCache.addProductId(Integer.valueOf(Integer.parseInt(productId)));
        }
    }

    @Override public void onCancel() {

    }

    @Override public boolean shouldReRunOnThrowable(Throwable throwable) {
        return false;
    }

}
