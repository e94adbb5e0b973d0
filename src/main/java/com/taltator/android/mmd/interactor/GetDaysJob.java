/*
 * Loads the days stored for one city from DayCache and posts them with the caller's request tag in
 * a DaysEvent. It is a persistent priority-1 job, and dayCache must be injected before it runs.
 */
package com.taltator.android.mmd.interactor;

import com.taltator.android.mmd.data.cache.DayCache;
import com.taltator.android.mmd.data.model.Day;
import com.taltator.android.mmd.presentation.events.DaysEvent;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import javax.inject.Inject;

public class GetDaysJob extends Job implements Interactor {

    @Inject DayCache dayCache;


    private String requestTag;
    private int cityId;

    public GetDaysJob(String requestTag, int cityId) {
        super(new Params(1).persist());
        this.requestTag = requestTag;
        this.cityId = cityId;
    }

    @Override public void onAdded() {

    }

    @Override public void onRun() {

        // If getDays throws, nothing is posted and the job is not rerun.
        ArrayList<Day> returnedDays = dayCache.getDays(cityId);

        EventBus.getDefault().post(new DaysEvent(requestTag, returnedDays));
    }

    @Override public void onCancel() {

    }

    @Override public boolean shouldReRunOnThrowable(Throwable throwable) {
        return false;
    }
}
