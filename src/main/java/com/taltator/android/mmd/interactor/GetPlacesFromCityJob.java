/*
 * Queued job that reads a city's places from the PlaceCache by time of day and posts the result on
 * the default EventBus under requestTag. The category field alone decides how many lookups run and
 * which event type is posted.
 */
package com.taltator.android.mmd.interactor;

import com.taltator.android.mmd.data.cache.PlaceCache;
import com.taltator.android.mmd.data.model.Place;
import com.taltator.android.mmd.presentation.events.CityPlacesEvent;
import com.taltator.android.mmd.presentation.events.PlacesEvent;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

import java.util.List;

import javax.inject.Inject;

/**
 * Loads a city's places. Without a category it posts a CityPlacesEvent holding the morning,
 * afternoon and evening places; with one (a time-of-day name) it posts a PlacesEvent holding only
 * the places of that time of day.
 */
public class GetPlacesFromCityJob extends Job implements Interactor {

    @Inject PlaceCache placeCache;

    private int cityId;
    private String category;
    private String requestTag;

    public GetPlacesFromCityJob(int cityId, String requestTag) {
        // A null category selects the three-part CityPlacesEvent.
        this(cityId, null, requestTag);
    }

    public GetPlacesFromCityJob(int cityId, String category, String requestTag) {
        // Persisted with priority 1. placeCache is injected again when a stored job is read back.
        super(new Params(1).persist());
        this.cityId = cityId;
        this.category = category;
        this.requestTag = requestTag;
    }

    @Override public void onAdded() {

    }

    @Override public void onRun() {
        // Example: a null category runs three lookups with MORNING_TYPE, AFTERNOON_TYPE and
        // EVENING_TYPE. A category equal to Place.EVENING_TYPE runs one lookup and posts a
        // PlacesEvent.
        if (category == null) {
            List<Place> morning = placeCache.getPlacesByTimeOfDayAndCity(Place.MORNING_TYPE, cityId);
            List<Place> afternoon = placeCache.getPlacesByTimeOfDayAndCity(Place.AFTERNOON_TYPE, cityId);
            List<Place> evening = placeCache.getPlacesByTimeOfDayAndCity(Place.EVENING_TYPE, cityId);

            EventBus.getDefault().post(new CityPlacesEvent(requestTag, morning, afternoon, evening));
        } else {
            // The category string goes to the cache unchanged, just like the constants above.
            List<Place> places = placeCache.getPlacesByTimeOfDayAndCity(category, cityId);

            EventBus.getDefault().post(new PlacesEvent(requestTag, places));
        }
    }

    @Override public void onCancel() {

    }

    @Override public boolean shouldReRunOnThrowable(Throwable throwable) {
        // Failures are not retried, so subscribers get no event for this tag.
        return false;
    }
}
