/*
 * Serializes a country list to a JSON array with the API manager's Gson and stores it under the
 * cache key, where GetCountriesFromCacheInteractor reads it back. It posts no event, so callers
 * get no completion signal.
 */
package com.taltator.luna.interactor;

import android.content.Context;

import com.taltator.luna.LunaAPIManager;
import com.taltator.luna.data.cache.InfoCache;
import com.taltator.luna.data.model.LunaCountry;

import java.util.List;

public class SetCountriesInCacheInteractor implements Runnable {

  //region Variables
  private Context context;
  private String cacheKey;
  List<LunaCountry> countries;
  //endregion

  //region Constructors
  public SetCountriesInCacheInteractor(Context context, String cacheKey, List<LunaCountry> countries) {
    this.context = context;
    this.cacheKey = cacheKey;
    this.countries = countries;
  }
  //endregion

  //region Overriding methods
  @Override public void run() {
    // toArray yields Object[]; naming LunaCountry[].class as the type makes Gson write each
    // element as a country.
    String countriesJson = LunaAPIManager.getInstance().getGson().toJson(countries.toArray(), LunaCountry[].class);

    InfoCache infoCache = InfoCache.getInstance(context);
    infoCache.writeInfo(cacheKey, countriesJson);
  }
  //endregion

}
