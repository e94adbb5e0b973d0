/*
 * A persistent priority-1 job that deletes one day of a city from DayCache and then announces the
 * deletion on the default EventBus. The constructor captures every value onRun needs, and dayCache
 * must be injected before the queue runs the job.
 */
package com.taltator.android.mmd.interactor;

import com.taltator.android.mmd.data.cache.DayCache;
import com.taltator.android.mmd.presentation.events.DayDeleteEvent;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

public class DeleteDayJob extends Job implements Interactor {

    @Inject DayCache dayCache;

    private String requestTag;
    private long dayId;
    private int cityId;
    private int dayIndex;

    public DeleteDayJob(String requestTag, long dayId, int cityId, int dayIndex) {
        super(new Params(1).persist());
        this.requestTag = requestTag;
        this.dayId = dayId;
        this.cityId = cityId;
        this.dayIndex = dayIndex;
    }

    @Override public void onAdded() {

    }

    @Override public void onRun() {
        dayCache.deleteDay(dayId, cityId);

        // Posted only after deleteDay returns; if deleteDay throws, no event is sent, and
        // shouldReRunOnThrowable returning false means the job is not retried. dayIndex is unused
        // by the job itself and only carried into the event.
        EventBus.getDefault().post(new DayDeleteEvent(requestTag, dayId, dayIndex));
    }

    @Override public void onCancel() {

    }

    @Override public boolean shouldReRunOnThrowable(Throwable throwable) {
        return false;
    }

}
