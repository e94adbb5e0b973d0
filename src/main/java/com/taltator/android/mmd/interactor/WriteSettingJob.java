/*
 * Writes a single key/value pair into the injected InfoCache as a persisted, priority-1 background
 * job.
 */
package com.taltator.android.mmd.interactor;

import com.taltator.android.mmd.data.cache.InfoCache;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import javax.inject.Inject;

public class WriteSettingJob extends Job implements Interactor {

    @Inject
    InfoCache infoCache;
    private String name;
    private String key;
    private String value;


    public WriteSettingJob(String name, String key, String value) {
        super(new Params(1).persist());
        this.name = name;
        this.key = key;
        this.value = value;
    }

    @Override
    public void onAdded() {
    }

    // Stores the value under the key in the info cache
    @Override
    public void onRun() {
        // infoCache is set by field injection, not by the constructor. The job must therefore be
        // injected before onRun, or this call fails on a null field.
        infoCache.putInfo(key, value);
    }

    @Override
    public void onCancel() {
    }

    @Override
    public boolean shouldReRunOnThrowable(Throwable throwable) {
        // False means a throwable from putInfo is not retried.
        return false;
    }
}
