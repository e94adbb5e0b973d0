/*
 * Turns the current TransitDescription row into a Transit: its id, duration, transit type, and the
 * ids of the start and end places. The base readFirst calls it through createItem, and
 * TransitCache uses only the first matching row.
 */
package com.taltator.android.mmd.data.cache.delegate;

import android.database.Cursor;

import com.taltator.android.mmd.data.model.Transit;

public class TransitCursorDelegate extends CursorDelegate {

    @Override
    protected Object createItem() {
        return createTransit();
    }


    public TransitCursorDelegate(Cursor cursor) {
        super(cursor);
    }

    protected Transit createTransit() {
        Transit transit = new Transit();
        transit.setId(getInt("transitDescriptionId"));
        // getInt gives 0 for the id, duration or place ids whenever that column is absent from the
        // result.
        transit.setDuration(getInt("duration"));

        transit.setTransitType(getString("transitType"));
        transit.setFromPlaceId(getInt("fromPlaceId"));
        transit.setToPlaceId(getInt("toPlaceId"));

        return transit;
    }
}
