/*
 * Caches strings on disk in an "InfoCache" folder under the app's cache directory through
 * SimpleDiskCache. The cache is opened once, when the object is constructed. A failure to open,
 * write or read is logged. Reads then return null, so callers must treat null as "not cached".
 */
package com.taltator.android.mmd.data.cache;

import android.content.Context;

import com.taltator.android.mmd.util.SimpleDiskCache;

import java.io.File;
import java.io.IOException;

import timber.log.Timber;

public class InfoCache {

    private SimpleDiskCache diskCache;

    public InfoCache(Context c) {
        getDiskCache(c);
    }

    /**
     * Opens the cache only while the field is still null. The constructor ignores the return value
     * and relies on the field being set.
     */
    private synchronized SimpleDiskCache getDiskCache(Context context) {
        if (diskCache == null) {
            try {
                // The size limit passed is 1000 * 100 = 100,000, with 1 as the version argument.
                diskCache = SimpleDiskCache.open(new File(context.getCacheDir().getPath(), "/InfoCache/"), 1, 1000 * 100L);
            } catch (Exception e) {
                Timber.e(e, "getActionCache: Failed to get Cache");
            }
        }
        return diskCache;
    }

    public void putInfo(String key, String data) {
        try {
            diskCache.put(key, data);
        } catch (IOException e) {
            Timber.e(e, "Failed to write info cache");
        }
    }

    public String getInfo(String key) {
        String data = null;
        try {
            // Any exception here, including the cache never having opened, leaves data null.
            data = diskCache.getString(key).getString();
        } catch (Exception e) {
            Timber.e(e, "Failed to read info cache");
        }

        return data;
    }

}
