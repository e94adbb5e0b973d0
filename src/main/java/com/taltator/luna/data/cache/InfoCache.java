package com.taltator.luna.data.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small text cache (e.g. downloaded JSON) kept in the private "luna_info_cache" preferences.
 */
public class InfoCache {

    private final SharedPreferences preferences;

    private InfoCache(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("luna_info_cache", Context.MODE_PRIVATE);
    }

    /**
     * The application's preferences object is shared, so every instance reads the same data.
     */
    public static InfoCache getInstance(Context context) {
        return new InfoCache(context);
    }

    /**
     * Null when nothing was written under key.
     */
    public String readInfo(String key) {
        return preferences.getString(key, null);
    }

    public void writeInfo(String key, String info) {
        preferences.edit().putString(key, info).commit();
    }
}
