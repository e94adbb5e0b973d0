package com.taltator.android.mmd.presentation.events;

import com.taltator.android.mmd.data.model.Place;

import java.util.List;

/**
 * Carries a city's places as three separate lists. None has an empty default, so each may be null.
 */
public class CityPlacesEvent extends BaseEvent {

    private List<Place> sights;
    private List<Place> restaurants;
    private List<Place> hotels;

    public CityPlacesEvent(String tag, List<Place> sights, List<Place> restaurants, List<Place> hotels) {
        super(tag);
        this.sights = sights;
        this.restaurants = restaurants;
        this.hotels = hotels;
    }

    public List<Place> getSights() {
        return sights;
    }

    public List<Place> getRestaurants() {
        return restaurants;
    }

    public List<Place> getHotels() {
        return hotels;
    }
}
