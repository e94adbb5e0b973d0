/*
 * Saves one Day through the injected DayCache on the job queue's worker. It then posts a
 * DaySavedEvent carrying the caller's tag, so the screen that asked for the save can tell the
 * event is meant for it.
 */
package com.taltator.android.mmd.interactor;

import com.taltator.android.mmd.data.cache.DayCache;
import com.taltator.android.mmd.data.model.Day;
import com.taltator.android.mmd.presentation.events.DaySavedEvent;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

public class SaveDayJob extends Job implements Interactor {

    @Inject
    DayCache dayCache;

    private String tag;
    private Day day;

    public SaveDayJob(Day day, String tag) {
        // Priority 1 and no persist(), so a queued save is kept only in memory and will not
        // outlive the process.
        super(new Params(1));
        this.tag = tag;
        this.day = day;
    }

    @Override
    public void onAdded() {

    }

    // Saves the day and posts a DaySavedEvent
    @Override
    public void onRun() {

        dayCache.saveDay(day);
        EventBus.getDefault().post(new DaySavedEvent(tag));
    }

    @Override
    public void onCancel() {

    }

    @Override
    public boolean shouldReRunOnThrowable(Throwable throwable) {
        return false;
    }
}
