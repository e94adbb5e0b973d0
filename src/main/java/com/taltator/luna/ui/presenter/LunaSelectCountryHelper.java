package com.taltator.luna.ui.presenter;

import com.taltator.luna.data.api.StaticFilesAPI;
import com.taltator.luna.data.model.LunaCountry;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Helper class for the select country view.
 */
public class LunaSelectCountryHelper {
    LunaLoginPresenter presenter;

    /**
     * This is set by member injection after the constructor returns, so it is still null inside
     * the constructor.
     */
    @Inject StaticFilesAPI staticFilesApi;

    List<LunaCountry> countries = new ArrayList<>();
    private LunaCountry selectedCountry;

    @Inject
    public LunaSelectCountryHelper(LunaLoginPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * An empty server result leaves the cache empty, so the next call fetches again.
     */
    public void loadCountries() {
        // the countries are fetched only once and cached afterwards
        if(countries.isEmpty()) {
            staticFilesApi.getCountries(new LunaSelectCountryCallback(this));
        } else {
            showCountryPicker();
        }
    }

    /**
     * Show the list of countries to pick from.
     */
    public void showCountryPicker() {
        presenter.view.refreshCountries();
        presenter.view.hideCountryLoading();
    }

    /**
     * Caches the loaded countries under the address they were loaded from.
     */
    void cacheCountries(String url) {
        presenter.view.saveCountries(url, countries);
    }

    public void selectCountry(LunaCountry country) {
        // The country is stored first so that the sign-up form shown again can read it back through
        // getSelectedCountry.
        setSelectedCountry(country);
        presenter.view.goBack();
    }

    public LunaCountry getSelectedCountry() {
        return selectedCountry;
    }

    public void setSelectedCountry(LunaCountry selectedCountry) {
        this.selectedCountry = selectedCountry;
    }

    /**
     * This returns the live cache list, so changes to it change what loadCountries sees.
     */
    public List<LunaCountry> getCountries() {
        return countries;
    }
}
