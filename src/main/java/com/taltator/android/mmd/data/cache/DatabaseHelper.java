/*
 * Opens the MakeMyDay.sqlite database that SQLiteAssetHelper copies from the app's bundled assets,
 * at schema version 21.
 */
package com.taltator.android.mmd.data.cache;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class DatabaseHelper extends SQLiteAssetHelper {

    final static String TAG = DatabaseHelper.class.getSimpleName();

    // Version of the database bundled in the apk
    private final static int DATABASE_VERSION = 21;
    private final static String DATABASE_NAME = "MakeMyDay.sqlite";


    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        // A forced upgrade at this version makes the helper overwrite an older local copy with the
        // bundled asset instead of running upgrade scripts.
        setForcedUpgrade(DATABASE_VERSION);
    }

}
