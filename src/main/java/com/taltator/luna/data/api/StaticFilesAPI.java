package com.taltator.luna.data.api;

import com.taltator.luna.data.model.LunaCountry;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;

/**
 * Static files served next to the account server.
 */
public interface StaticFilesAPI {

    @GET("/luna/countries.json")
    void getCountries(Callback<List<LunaCountry>> callback);
}
