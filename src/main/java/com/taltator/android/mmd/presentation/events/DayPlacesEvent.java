/*
 * Carries a tag and one list of places, stored as given and returned unchanged by getPlaces.
 */
package com.taltator.android.mmd.presentation.events;

import com.taltator.android.mmd.data.model.Place;

import java.util.List;

public class DayPlacesEvent extends BaseEvent {

    private List<Place> places;

    public DayPlacesEvent(String tag, List<Place> places) {
        super(tag);
        this.places = places;
    }

    public List<Place> getPlaces() {
        return places;
    }
}
