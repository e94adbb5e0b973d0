/*
 * Looks up the cities whose ids the caller listed and posts them with the request tag in a
 * CitiesByIdListEvent. It is a persistent priority-10 job, and cityCache has to be injected before
 * onRun.
 */
package com.taltator.android.mmd.interactor;

import com.taltator.android.mmd.data.cache.CityCache;
import com.taltator.android.mmd.data.model.City;
import com.taltator.android.mmd.presentation.events.CitiesByIdListEvent;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

import java.util.List;

import javax.inject.Inject;

public class GetCitiesByIdListJob extends Job implements Interactor {

    @Inject CityCache cityCache;

    public GetCitiesByIdListJob(List<Integer> cityIds, String requestTag) {
        super(new Params(10).persist());
        // The caller's list object itself is stored, not a copy, so later changes the caller makes
        // to it are seen by the query.
        this.cityIds = cityIds;
        this.requestTag = requestTag;
    }

    @Override public void onAdded() {

    }

    private List<Integer> cityIds;
    private String requestTag;


    @Override public void onRun() {
        // How empty, duplicate or unknown ids are treated is decided by queryCitiesByIds; the job
        // passes the list through unchanged.
        List<City> returnedCities = cityCache.queryCitiesByIds(cityIds);

        EventBus.getDefault().post(new CitiesByIdListEvent(requestTag, returnedCities));
    }

    @Override public void onCancel() {

    }

    @Override public boolean shouldReRunOnThrowable(Throwable throwable) {
        return false;
    }
}
