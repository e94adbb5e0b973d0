/*
 * Carries a tag and a city's places split into morning, afternoon and evening lists. Each list is
 * stored as given and returned by its matching getter.
 */
package com.taltator.android.mmd.presentation.events;

import com.taltator.android.mmd.data.model.Place;

import java.util.List;

public class CityPlacesEvent extends BaseEvent {

    private List<Place> morningPlaces;
    private List<Place> afternoonPlaces;
    private List<Place> eveningPlaces;

    /**
     * The lists are stored by reference, not copied, so later changes by the sender show through
     * the getters.
     */
    public CityPlacesEvent(String tag, List<Place> morningPlaces, List<Place> afternoonPlaces, List<Place> eveningPlaces) {
        super(tag);
        this.morningPlaces = morningPlaces;
        this.afternoonPlaces = afternoonPlaces;
        this.eveningPlaces = eveningPlaces;
    }

    public List<Place> getMorningPlaces() {
        return morningPlaces;
    }

    public List<Place> getAfternoonPlaces() {
        return afternoonPlaces;
    }

    public List<Place> getEveningPlaces() {
        return eveningPlaces;
    }
}
