/*
 * Reads Place rows joined with their TimeOfDay from SQLite. It finds places by time of day and
 * city, by a list of ids such as a Day's three slots, or by a name fragment within a city.
 * PlaceCursorDelegate builds each Place, using the shared ObjectMapper to parse stored geo JSON.
 * Each method closes its cursor before returning.
 */
package com.taltator.android.mmd.data.cache;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.taltator.android.mmd.data.cache.delegate.PlaceCursorDelegate;
import com.taltator.android.mmd.data.model.Day;
import com.taltator.android.mmd.data.model.Place;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class PlaceCache {

    /**
     * The LEFT OUTER JOIN keeps places that have no matching TimeOfDay row, and their
     * timeOfDayName reads as NULL.
     */
    String baseQuery = "SELECT * FROM Place " +
            "LEFT OUTER JOIN TimeOfDay " +
            "ON TimeOfDay.timeOfDayId = Place.timeOfDayId";
    SQLiteDatabase database;
    ObjectMapper objectMapper;

    public PlaceCache(SQLiteDatabase database, ObjectMapper objectMapper) {
        this.database = database;
        this.objectMapper = objectMapper;
    }

    public List<Place> getPlacesByTimeOfDayAndCity(String timeOfDay, int cityId) {

        // Both values are bound as query arguments, so timeOfDay is compared with timeOfDayName by
        // exact equality.
        String args[] = {timeOfDay, cityId+""};

        String query = baseQuery +
                " WHERE TimeOfDay.timeOfDayName = ? AND Place.cityId = ? ";

        Timber.d("getPlacesByTimeOfDayAndCityId: " + query);

        Cursor cursor = database.rawQuery(query, args);

        PlaceCursorDelegate del = new PlaceCursorDelegate(cursor, objectMapper);
        ArrayList<Place> values = del.readAll();
        del.close();

        return values;
    }

    public List<Place> getPlacesForDay(Day day) {

        // For example, morning 12, afternoon 40 and evening 7 give "12, 40, 7". The rows come back
        // in time-of-day order, not in this order.
        String dayIds = day.getMorningPlaceId() + ", " +
                day.getAfternoonPlaceId() + ", " +
                day.getEveningPlaceId();

        return getPlacesByIds(dayIds);
    }

    public List<Place> getPlacesByIds(String placeIds) {
        // placeIds is placed straight into the IN list, so it must already be a comma-separated
        // list of numbers. The ordering ranks Morning 1, Afternoon 2, and everything else 3,
        // including Evening and NULL. Rows with the same rank have no fixed order.
        String query = baseQuery +
                " WHERE Place.placeId IN (" + placeIds + ") " +
                " ORDER BY CASE TimeOfDay.timeOfDayName " +
                "WHEN " + "\"Morning\" " +
                "  THEN 1  " +
                "WHEN " + "\"Afternoon\" THEN 2 " +
                " ELSE                                   3  END";
        Cursor cursor = database.rawQuery(query, null);

        PlaceCursorDelegate del = new PlaceCursorDelegate(cursor, objectMapper);
        ArrayList<Place> values = del.readAll();
        del.close();

        return values;
    }

    public List<Place> searchPlacesByName(String searchTerm, int cityId) {

        // The term is wrapped in %, so "park" matches any name containing "park". SQLite's LIKE
        // ignores ASCII case by default.
        String args[] = {"%" + searchTerm + "%"};

        String query = baseQuery +
                " WHERE Place.placeName LIKE ? AND Place.cityId = " + cityId;

        Cursor cursor = database.rawQuery(query, args);


        PlaceCursorDelegate del = new PlaceCursorDelegate(cursor, objectMapper);
        ArrayList<Place> values = del.readAll();
        del.close();

        return values;
    }
}
