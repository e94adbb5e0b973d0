/*
 * Turns the current row of the Place and TimeOfDay join into a Place, copying columns one by one
 * through the base class helpers. The geoData column holds JSON, which the given ObjectMapper
 * parses into GeoData. The base readAll and readFirst call this through createItem.
 */
package com.taltator.android.mmd.data.cache.delegate;

import android.database.Cursor;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.taltator.android.mmd.data.model.GeoData;
import com.taltator.android.mmd.data.model.Place;

import java.io.IOException;

public class PlaceCursorDelegate extends CursorDelegate {

    final static String TAG = PlaceCursorDelegate.class.getSimpleName();
    ObjectMapper objectMapper;

    @Override
    public Object createItem() {
        return createPlace();
    }

    public PlaceCursorDelegate(Cursor cursor, ObjectMapper objectMapper) {
        super(cursor);
        this.objectMapper = objectMapper;
    }

    public Place createPlace() {
        Place place = new Place();

        // getInt gives 0 for any of these ids whose column is absent from the result.
        place.setId(getInt("placeId"));
        place.setCityId(getInt("cityId"));
        place.setRestaurantId(getInt("restaurantId"));

        // Only 1 counts as premium; SQL NULL reads as a free place.
        place.setPremium(getBooleanOrDefault("premium", false));
        place.setName(getString("placeName"));
        // timeOfDayName comes from the joined TimeOfDay table and is null for places without a
        // time of day.
        place.setTimeOfDayType(getString("timeOfDayName"));
        place.setReview(getString("review"));
        place.setShortDescription(getString("shortDescription"));


        // geoData is parsed only when the column is non-empty. A parse failure leaves the geo data
        // unset but still returns the Place. The second getString call reuses the cached column
        // index.
        if (!TextUtils.isEmpty(getString("geoData"))) {
            try {
                place.setGeoData(objectMapper.readValue(getString("geoData"), GeoData.class));
            } catch(IOException ex) {}
        }

        place.setPoiHoursText(getString("poiHoursText"));
        place.setPoiLeadingText(getString("poiLeadingText"));
        place.setPoiNearbyTransitType(getString("poiNearbyTransitType"));
        place.setPoiNearbyTransitText(getString("poiNearbyTransitText"));
        place.setPoiCurrencyType(getString("poiCurrencyType"));
        place.setPoiPricingText(getString("poiPricingText"));
        place.setPoiStreetName(getString("poiStreetName"));

        // The restaurantText column supplies the restaurant info, and supplementaryInfoText below
        // supplies the supplementary content.
        place.setRestaurantInfo(getString("restaurantText"));


        place.setSupplementaryInfoType(getString("supplementaryInfoType"));
        place.setSupplementaryInfoContent(getString("supplementaryInfoText"));

        return place;
    }
}
