/*
 * Looks up the stored transit description for travelling from one place to another in the
 * TransitDescription table, and builds a Transit through TransitCursorDelegate.
 */
package com.taltator.android.mmd.data.cache;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.taltator.android.mmd.data.cache.delegate.TransitCursorDelegate;
import com.taltator.android.mmd.data.model.Transit;

public class TransitCache {

    static final String TAG = TransitCache.class.getSimpleName();
    SQLiteDatabase database;

    public TransitCache(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * The lookup is directional: (5, 9) and (9, 5) are different rows. It returns the first
     * matching row, or null if none exists.
     */
    public Transit getTransit(int startPlaceId, int endPlaceId) {

        String args[] = {startPlaceId + "", endPlaceId + ""};

        String query = "SELECT * FROM TransitDescription WHERE " +
                "fromPlaceId = ? AND toPlaceId = ? ";

        Cursor cursor = database.rawQuery(query, args);

        TransitCursorDelegate del = new TransitCursorDelegate(cursor);
        // The cast is needed because the delegate extends the raw CursorDelegate, so readFirst
        // returns Object.
        Transit transit = (Transit) del.readFirst();
        del.close();

        return transit;
    }
}
