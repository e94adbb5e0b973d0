package com.taltator.android.mmd.interactor;

import com.taltator.android.mmd.data.cache.PlaceCache;
import com.taltator.android.mmd.data.model.Place;
import com.taltator.android.mmd.presentation.events.SearchPlacesEvent;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

import java.util.List;

import javax.inject.Inject;

/**
 * Runs a place-name search within one city on the job queue. It returns the matches by posting a
 * SearchPlacesEvent on the default EventBus, tagged so the requesting screen can pick out its own
 * results from other searches.
 */
public class SearchPlacesByCityJob extends Job implements Interactor {

    @Inject
    PlaceCache placeCache;

    private String tag;
    private String query;
    private int cityId;

    public SearchPlacesByCityJob(String tag, String query, int cityId) {
        // This job calls persist(), so the queue stores it and can run it after a restart. Its
        // tag, query and cityId are the only state that has to survive for onRun to repeat the
        // search.
        super(new Params(1).persist());
        this.tag = tag;
        this.query = query;
        this.cityId = cityId;
    }

    @Override
    public void onAdded() {

    }

    // Searches the places and posts the result as a SearchPlacesEvent
    @Override
    public void onRun() {

        List<Place> places = placeCache.searchPlacesByName(query, cityId);
        EventBus.getDefault().post(new SearchPlacesEvent(tag, places));
    }

    @Override
    public void onCancel() {

    }

    @Override
    public boolean shouldReRunOnThrowable(Throwable throwable) {
        return false;
    }
}
