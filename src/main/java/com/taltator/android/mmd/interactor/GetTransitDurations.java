package com.taltator.android.mmd.interactor;

import com.taltator.android.mmd.data.cache.TransitCache;
import com.taltator.android.mmd.data.model.Day;
import com.taltator.android.mmd.data.model.Transit;
import com.taltator.android.mmd.presentation.events.TransitsEvent;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

/**
 * Looks up the transit from the day's morning place to its afternoon place and from its afternoon
 * place to its evening place, and posts both (null where none is known) as a TransitsEvent.
 */
public class GetTransitDurations extends Job implements Interactor {

    @Inject TransitCache transitCache;

    private String requestTag;
    private int morningPlaceId;
    private int afternoonPlaceId;
    private int eveningPlaceId;

    /**
     * The place ids are read here, so later changes to the day are not seen. All look-ups share
     * one group, which the queue runs one at a time in the order asked, so the last answer is for
     * the latest selection.
     */
    public GetTransitDurations(Day day, String requestTag) {
        super(new Params(1).persist().groupBy("transits"));
        this.requestTag = requestTag;
        this.morningPlaceId = day.getMorningPlaceId();
        this.afternoonPlaceId = day.getAfternoonPlaceId();
        this.eveningPlaceId = day.getEveningPlaceId();
    }

    @Override public void onAdded() {

    }

    @Override public void onRun() {
        Transit origin = transitCache.getTransit(morningPlaceId, afternoonPlaceId);
        Transit destination = transitCache.getTransit(afternoonPlaceId, eveningPlaceId);

        EventBus.getDefault().post(new TransitsEvent(requestTag, origin, destination));
    }

    @Override public void onCancel() {

    }

    @Override public boolean shouldReRunOnThrowable(Throwable throwable) {
        return false;
    }
}
