package com.taltator.android.mmd.util;

import com.taltator.android.mmd.R;

/**
 * Service addresses and the per-city pictures. The per-city arrays are indexed by city id
 * (ids run from 0, see City).
 */
public final class Constants {

    /**
     * Where the original place photos live; the image service in Place.getPhotoURL resizes them.
     */
    public static String imageBaseUrl = "https://media.mmd.example/places/";

    /**
     * Folder of the settings documents (about, privacy, credits). The setting mmd.baseUrl points
     * it elsewhere, e.g. at the local stand-in server; it is read once, when this class loads.
     */
    public static String baseUrl = System.getProperty("mmd.baseUrl", "https://content.mmd.example/settings/");

    /**
     * The city pictures of the city list (also blurred behind the day chooser).
     */
    public static final int[] primaryIconResIds = {
            R.drawable.city_picture_0,
            R.drawable.city_picture_1,
            R.drawable.city_picture_2
    };

    /**
     * The offline map picture of each city, shown on the place screen when the map cannot load.
     */
    public static final int[] secondaryIconResIds = {
            R.drawable.city_map_0,
            R.drawable.city_map_1,
            R.drawable.city_map_2
    };

    private Constants() {
    }
}
