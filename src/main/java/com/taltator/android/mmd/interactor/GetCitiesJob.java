/*
 * Fetches every city from CityCache and posts the list with the caller's request tag in a
 * CitiesEvent. It is a persistent priority-10 job whose only input is the tag, and cityCache must
 * be injected before it runs.
 */
package com.taltator.android.mmd.interactor;

import com.taltator.android.mmd.data.cache.CityCache;
import com.taltator.android.mmd.data.model.City;
import com.taltator.android.mmd.presentation.events.CitiesEvent;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

import java.util.List;

import javax.inject.Inject;

public class GetCitiesJob extends Job implements Interactor {

    @Inject CityCache cityCache;

    public GetCitiesJob(String requestTag) {
        super(new Params(10).persist());
        this.requestTag = requestTag;
    }

    @Override public void onAdded() {

    }

    private String requestTag;


    @Override public void onRun() {
        // If getAllCities throws, no event is posted and the job is not retried.
        List<City> returnedCities = cityCache.getAllCities();

        EventBus.getDefault().post(new CitiesEvent(requestTag, returnedCities));
    }

    @Override public void onCancel() {

    }

    @Override public boolean shouldReRunOnThrowable(Throwable throwable) {
        return false;
    }
}
