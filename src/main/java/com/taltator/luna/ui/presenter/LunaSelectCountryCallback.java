/*
 * Handles the country list request for a LunaSelectCountryHelper. On success it writes into the
 * helper's shared countries list. On failure it hands the failed request's URL to the view's
 * loadCountries.
 */
package com.taltator.luna.ui.presenter;

import com.taltator.luna.data.model.LunaCountry;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Callback for loading the list of countries.
 */
class LunaSelectCountryCallback implements Callback {
    final LunaSelectCountryHelper helper;

    LunaSelectCountryCallback(LunaSelectCountryHelper helper) {
        this.helper = helper;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void success(Object o, Response response) {
        onCountriesLoaded((List<LunaCountry>) o, response);
    }

    public void onCountriesLoaded(List<LunaCountry> countries, Response response) {
        // The list is filled before the picker refresh and the caching, so both see the new
        // entries. An empty response keeps the list empty, so the helper's next loadCountries
        // requests it again.
        helper.countries.addAll(countries);
        helper.showCountryPicker();
        helper.cacheCountries(response.getUrl());
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        helper.presenter.view.loadCountries(retrofitError.getUrl());
    }
}
