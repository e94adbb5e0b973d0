package com.taltator.android.mmd.interactor;

import android.content.Context;

import com.path.android.jobqueue.BaseJob;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.JobManager;
import com.path.android.jobqueue.config.Configuration;
import com.path.android.jobqueue.di.DependencyInjector;
import com.taltator.android.mmd.app.MmdApplication;

/**
 * Runs the app's jobs on the job queue. Each job gets its @Inject fields from the application
 * graph when it is added, and again when a persisted job is read back to run.
 */
public class InteractorManager {

    private final JobManager jobManager;

    public InteractorManager(final Context context) {
        Configuration configuration = new Configuration.Builder(context)
                .injector(new DependencyInjector() {
                    @Override public void inject(BaseJob job) {
                        ((MmdApplication) context).getApplicationGraph().inject(job);
                    }
                })
                .build();
        jobManager = new JobManager(context, configuration);
    }

    /**
     * Queues the job without blocking the caller.
     */
    public void addJob(Job job) {
        jobManager.addJobInBackground(job);
    }

    public void submit(Job job) {
        addJob(job);
    }
}
