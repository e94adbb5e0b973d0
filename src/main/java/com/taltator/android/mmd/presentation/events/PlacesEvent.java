/*
 * Carries a tag and a place list. The constructor swaps the empty default for the caller's list,
 * which getPlaces returns.
 */
package com.taltator.android.mmd.presentation.events;

import com.taltator.android.mmd.data.model.Place;

import java.util.ArrayList;
import java.util.List;

public class PlacesEvent extends BaseEvent {

    private List<Place> places = new ArrayList<>();

    public PlacesEvent(String tag, List<Place> places) {
        super(tag);
        this.places = places;
    }

    public List<Place> getPlaces() {
        return places;
    }
}
