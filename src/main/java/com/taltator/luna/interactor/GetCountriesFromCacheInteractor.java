/*
 * Loads the country list on a worker thread and posts it as a non-sticky LunaCountriesEvent
 * carrying the return tag. It reads the JSON stored under the cache key and, when nothing is
 * cached, parses the bundled raw resource instead, using the API manager's Gson.
 */
package com.taltator.luna.interactor;

import android.content.Context;

import com.taltator.luna.LunaAPIManager;
import com.taltator.luna.R;
import com.taltator.luna.common.event.LunaCountriesEvent;
import com.taltator.luna.common.util.Util;
import com.taltator.luna.data.cache.InfoCache;
import com.taltator.luna.data.model.LunaCountry;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GetCountriesFromCacheInteractor implements Runnable {

  //region Variables
  private Context context;
  private String returnTag;
  private String cacheKey;
  //endregion

  //region Constructors
  public GetCountriesFromCacheInteractor(Context context, String returnTag, String cacheKey) {
    this.context = context;
    this.returnTag = returnTag;
    this.cacheKey = cacheKey;
  }
  //endregion

  //region Overriding methods
  @Override public void run() {
    InfoCache infoCache = InfoCache.getInstance(context);
    String countriesStr = infoCache.readInfo(cacheKey);

    // Fall back to the bundled country list
    if (countriesStr == null) {
      countriesStr = Util.readRawResource(context, R.raw.luna_countries);
    }

    // Copying into an ArrayList gives subscribers a resizable list, which the fixed-size list from
    // Arrays.asList alone would not be.
    List<LunaCountry> countries = new ArrayList<>();
    countries.addAll(Arrays.asList(LunaAPIManager.getInstance().getGson().fromJson(countriesStr, LunaCountry[].class)));

    // Post the countries with the return tag
    EventBus.getDefault().post(new LunaCountriesEvent(returnTag, countries));
  }
  //endregion

}
