package com.taltator.android.mmd.data.cache.delegate;

import android.database.Cursor;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Maps each cursor row to an item through createItem. The delegate owns the cursor, and close
 * releases it.
 */
public abstract class CursorDelegate<PT> {

    static final String TAG = CursorDelegate.class.getSimpleName();
    private Map<String, Integer> columnIndexCache = new HashMap<>();
    protected Cursor cursor;

    protected abstract PT createItem();


    public CursorDelegate(Cursor cursor) {

        if (cursor == null) {
            throw new NullPointerException("Cursor cannot be null.");
        }

        this.cursor = cursor;
        this.cursor.moveToFirst();
    }

    public ArrayList<PT> readAll() {

        ArrayList<PT> items = new ArrayList<>();
        // Always restarts from the first row. A row whose createItem throws is skipped and not
        // reported to the caller.
        if (cursor.moveToFirst()) {

            do {

                try {
                    items.add(createItem());
                } catch (Exception e) {
                    Log.d(TAG, "catching the random bug where object creation fails", e);
                }

            } while (cursor.moveToNext());
        }
        return items;
    }

    public PT readFirst() {

        // Returns null for an empty cursor.
        if (cursor.moveToFirst()) {
            return createItem();
        }

        return null;
    }

    public void close() {
        cursor.close();
    }

    // We *know* the column index won't change, so cache it upon use
    protected Integer getColumnIndex(String name) {
        if (!columnIndexCache.containsKey(name)) {
            // A missing column is cached as -1, so it is looked up once per delegate.
            columnIndexCache.put(name, cursor.getColumnIndex(name));
        }
        return columnIndexCache.get(name);
    }


    // To be used in the context of extracting a value in a subclass
    protected String getString(String key) {
        Integer columnIndex = getColumnIndex(key);
        return columnIndex != null && columnIndex != -1 ? cursor.getString(columnIndex) : null;
    }

    // To be used in the context of extracting a value in a subclass
    protected Integer getInt(String key) {
        Integer columnIndex = getColumnIndex(key);
        // A missing column yields 0, not null.
        return columnIndex != null && columnIndex != -1 ? cursor.getInt(columnIndex) : 0;
    }

    // To be used in the context of extracting a value in a subclass
    protected Boolean getBooleanOrDefault(String key, Boolean defaultValue) {
        Integer columnIndex = getColumnIndex(key);
        Boolean result = null;

        if (cursor.isNull(columnIndex)) {

            result = defaultValue;
        } else {

            int intVal = cursor.getInt(columnIndex);

            // Only 1 reads as true; 0, 2 or -1 read as false. SQL NULL gives defaultValue.
            result = intVal == 1 ? true : false;
        }

        return result;
    }

    // To be used in the context of extracting a value in a subclass
    protected Boolean getBoolean(String key) {
        // Returns null for SQL NULL, so callers must accept a null Boolean.
        return getBooleanOrDefault(key, null);
    }

}
