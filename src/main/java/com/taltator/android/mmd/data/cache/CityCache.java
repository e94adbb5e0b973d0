/*
 * Reads City rows from the SQLite database, either every city or only those whose ids are in a
 * given list, always sorted by cityName. Each row becomes a City through CityCursorDelegate, and
 * the cursor is closed before the list is returned.
 */
package com.taltator.android.mmd.data.cache;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.taltator.android.mmd.data.cache.delegate.CityCursorDelegate;
import com.taltator.android.mmd.data.model.City;

import java.util.ArrayList;
import java.util.List;

public class CityCache {

    SQLiteDatabase database;

    public CityCache(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * The ids are joined into the IN list by hand, so [3, 7, 12] becomes "IN (3,7,12)". The result
     * follows cityName order, not the order of the ids given.
     */
    public List<City> queryCitiesByIds(List<Integer> cityIds) {

        StringBuilder sb = new StringBuilder();
        // The prefix starts empty so the first id gets no leading comma, and every later id is
        // preceded by one.
        String prefix = "";
        for (Integer i : cityIds) {
            sb.append(prefix);
            prefix = ",";
            sb.append(i);
        }
        String query = "SELECT * FROM City WHERE cityId IN (" + sb.toString() + ") " +
                " ORDER BY cityName";
        Cursor cursor = database.rawQuery(query, null);

        CityCursorDelegate del = new CityCursorDelegate(cursor);
        ArrayList<City> data = del.readAll();
        del.close();

        return data;
    }

    public List<City> getAllCities() {
        String query = "SELECT * FROM City ORDER BY cityName";

        Cursor cursor = database.rawQuery(query, null);

        CityCursorDelegate del = new CityCursorDelegate(cursor);
        ArrayList<City> data = del.readAll();
        del.close();

        return data;
    }
}
