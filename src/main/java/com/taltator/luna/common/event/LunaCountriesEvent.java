package com.taltator.luna.common.event;

import com.taltator.luna.data.model.LunaCountry;

import java.util.List;

/**
 * Countries read from the cache (or the bundled list), for the subscriber whose tag matches.
 */
public class LunaCountriesEvent {

    private final String tag;
    private final List<LunaCountry> countries;

    public LunaCountriesEvent(String tag, List<LunaCountry> countries) {
        this.tag = tag;
        this.countries = countries;
    }

    public String getTag() {
        return tag;
    }

    public List<LunaCountry> getCountries() {
        return countries;
    }
}
