/*
 * Fetches the morning, afternoon and evening places of a Day from PlaceCache and posts them in a
 * DayPlacesEvent. It is persistent at priority 1, and placeCache must be injected before onRun.
 */
package com.taltator.android.mmd.interactor;

import com.taltator.android.mmd.data.cache.PlaceCache;
import com.taltator.android.mmd.data.model.Day;
import com.taltator.android.mmd.data.model.Place;
import com.taltator.android.mmd.presentation.events.DayPlacesEvent;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

import java.util.List;

import javax.inject.Inject;

public class GetDayPlacesJob extends Job implements Interactor {

    @Inject PlaceCache placeCache;

    public GetDayPlacesJob(String requestTag, Day day) {

        super(new Params(1).persist());

        this.requestTag = requestTag;
        // The three ids are joined into one comma-separated string up front, so the Day itself is
        // not kept; ids 3, 7 and 12 become "3, 7, 12", which is what getPlacesByIds receives.
        this.placeIds = day.getMorningPlaceId() + ", " + day.getAfternoonPlaceId() + ", " + day.getEveningPlaceId();
    }

    @Override public void onAdded() {

    }

    private String requestTag;
    private String placeIds;

    @Override public void onRun() {
        // The order and count of places returned is decided by getPlacesByIds, not by this job.
        List<Place> places = placeCache.getPlacesByIds(placeIds);

        EventBus.getDefault().post(new DayPlacesEvent(requestTag, places));
    }

    @Override public void onCancel() {

    }

    @Override public boolean shouldReRunOnThrowable(Throwable throwable) {
        return false;
    }
}
