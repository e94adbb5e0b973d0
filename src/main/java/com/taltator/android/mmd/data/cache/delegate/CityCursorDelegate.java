/*
 * Turns the cursor's current row into a City from the cityId, cityName and cityShortName columns.
 * The base readAll and readFirst call it through createItem. An absent column yields 0 for the id
 * and null for the names.
 */
package com.taltator.android.mmd.data.cache.delegate;

import android.database.Cursor;

import com.taltator.android.mmd.data.model.City;

public class CityCursorDelegate extends CursorDelegate {

    @Override
    protected Object createItem() {
        return createCity();
    }

    public CityCursorDelegate(Cursor cursor) {
        super(cursor);
    }

    protected City createCity() {
        City city = new City();
        city.setId(getInt("cityId"));
        city.setName(getString("cityName"));
        city.setShortName(getString("cityShortName"));
        return city;
    }
}
