/*
 * Carries a tag and a city list. The caller's list replaces the empty default, so getCities
 * returns that list, even if it is null.
 */
package com.taltator.android.mmd.presentation.events;

import com.taltator.android.mmd.data.model.City;

import java.util.ArrayList;
import java.util.List;

public class CitiesEvent extends BaseEvent {

    private List<City> cities = new ArrayList<>();

    public CitiesEvent(String tag, List<City> cities) {
        super(tag);
        this.cities = cities;
    }

    public List<City> getCities() {
        return cities;
    }
}
