/*
 * Runs the read queries of CityCache, PlaceCache, IAPCache and TransitCache against the database
 * DatabaseHelper opens, so every expected name, id and count is tied to the bundled data. A
 * readable database is opened before each test and closed after it. One test bypasses the database
 * and gives PlaceCursorDelegate a hand-built MatrixCursor, to check a null premium cell on its
 * own. The two helpers at the end reduce results to name lists, so both order and content are
 * compared.
 */
package com.taltator.android.mmd.data.cache;

import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.taltator.android.mmd.data.cache.delegate.PlaceCursorDelegate;
import com.taltator.android.mmd.data.model.City;
import com.taltator.android.mmd.data.model.Day;
import com.taltator.android.mmd.data.model.IAP;
import com.taltator.android.mmd.data.model.Place;
import com.taltator.android.mmd.data.model.Transit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The queries of the caches on the database the app bundles. */
@RunWith(RobolectricTestRunner.class)
public class BundledDatabaseTest {

    private SQLiteDatabase database;

    @Before public void open() {
        database = new DatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
    }

    @After public void close() {
        database.close();
    }

    @Test public void citiesComeInNameOrder() {
        CityCache cities = new CityCache(database);

        assertEquals(Arrays.asList("Kyoto", "Lisbon", "Vancouver"), names(cities.getAllCities()));
        // Ids 2, 0, 2 give two cities, not three, so a repeated id yields one row. The result is
        // still sorted by name, whatever order the ids were passed in.
        assertEquals(Arrays.asList("Lisbon", "Vancouver"), names(cities.queryCitiesByIds(Arrays.asList(2, 0, 2))));
        // An empty id list must give an empty result and not an error.
        assertTrue(cities.queryCitiesByIds(new ArrayList<Integer>()).isEmpty());
    }

    @Test public void placesOfATimeOfDayInOneCity() {
        List<Place> places = new PlaceCache(database, new ObjectMapper()).getPlacesByTimeOfDayAndCity("Evening", 1);

        // The evening places of city 1 all lie close together, so each is checked against one
        // latitude and longitude with a tolerance of 0.1 degree.
        assertEquals(3, places.size());
        for (Place place : places) {
            assertEquals(1, place.getCityId());
            assertEquals("Evening", place.getTimeOfDayType());
            assertEquals(35f, place.getLatitude(), 0.1f);
            assertEquals(135.7f, place.getLongitude(), 0.1f);
        }
    }

    @Test public void aPlaceRowWithoutAPremiumValueIsReadAsFree() {
        // The cursor has only three columns and a null premium cell. readAll must still produce
        // one place, read as not premium.
        MatrixCursor cursor = new MatrixCursor(new String[]{"placeId", "placeName", "premium"});
        cursor.addRow(new Object[]{11, "Castle Hill Lookout", null});

        // readAll is typed List<?> here, hence the cast to Place at the assertion.
        List<?> places = new PlaceCursorDelegate(cursor, new ObjectMapper()).readAll();

        assertEquals(1, places.size());
        assertFalse(((Place) places.get(0)).isPremium());
    }

    @Test public void placesOfADayRunMorningAfternoonEvening() {
        // The slots hold 14, 12, 13, which is not numeric order. A result sorted by id would read
        // 12, 13, 14 and fail, so the check proves the slot order morning, afternoon, evening is
        // kept.
        Day day = new Day(1L);
        day.setMorningPlaceId(14);
        day.setAfternoonPlaceId(12);
        day.setEveningPlaceId(13);

        List<Place> places = new PlaceCache(database, new ObjectMapper()).getPlacesForDay(day);

        assertEquals(Arrays.asList(14, 12, 13), Arrays.asList(places.get(0).getId(), places.get(1).getId(), places.get(2).getId()));
    }

    @Test public void searchLooksInOneCityOnly() {
        PlaceCache places = new PlaceCache(database, new ObjectMapper());

        // The lowercase query "market" finds "Ribeira Food Market", so matching ignores case. City
        // 0 yields only its own match, while city 2 yields two others.
        assertEquals(Arrays.asList("Ribeira Food Market"), placeNames(places.searchPlacesByName("market", 0)));
        assertEquals(Arrays.asList("Island Public Market", "Riverside Night Market"), placeNames(places.searchPlacesByName("Market", 2)));
    }

    @Test public void productsOfACityCarryTheirCityIds() {
        List<IAP> products = new IAPCache(database).getProductsByCity(1);

        assertEquals(2, products.size());
        for (IAP product : products) {
            // Each product's id list depends on its kind: a bundle must list cities 0, 1 and 2,
            // and any other product only city 1.
            assertEquals(product.isBundle() ? Arrays.asList(0, 1, 2) : Arrays.asList(1), product.getIds());
        }
    }

    @Test public void transitIsLookedUpInOneDirection() {
        TransitCache transits = new TransitCache(database);

        // A route from 11 to 12 exists but 12 to 11 returns null, so the pair is matched in the
        // given order and not as an unordered pair. Its transit type must also map to an icon
        // resource.
        Transit transit = transits.getTransit(11, 12);
        assertEquals(12, transit.getToPlaceId());
        assertTrue(transit.getDuration() > 0);
        assertTrue(Transit.getIconResourceForTransitType(transit.getTransitType()) != null);
        assertNull(transits.getTransit(12, 11));
    }

    /**
     * Keeps list order, so equality with an expected list checks order as well as names.
     */
    private static List<String> names(List<City> cities) {
        List<String> names = new ArrayList<>();
        for (City city : cities) {
            names.add(city.getName());
        }
        return names;
    }

    private static List<String> placeNames(List<Place> places) {
        List<String> names = new ArrayList<>();
        for (Place place : places) {
            names.add(place.getName());
        }
        return names;
    }
}
