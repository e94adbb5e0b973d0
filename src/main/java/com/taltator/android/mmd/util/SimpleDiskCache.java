/*
 * A caller gets an instance only through open, since the constructor is private. After that, put
 * and getString both pass the caller's key through toDiskKey before touching the cache, so the
 * same text always reaches the same entry.
 */
package com.taltator.android.mmd.util;

import com.jakewharton.disklrucache.DiskLruCache;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Strings kept on disk under keys of any text (URLs included). DiskLruCache only takes short
 * lowercase keys, so each key is stored under the hex MD5 of its text.
 */
public class SimpleDiskCache {

    private final DiskLruCache diskLruCache;

    private SimpleDiskCache(DiskLruCache diskLruCache) {
        this.diskLruCache = diskLruCache;
    }

    public static SimpleDiskCache open(File dir, int appVersion, long maxSize) throws IOException {
        // A value count of 1 gives each entry a single value slot, index 0, which is the only one
        // put and getString use.
        return new SimpleDiskCache(DiskLruCache.open(dir, appVersion, 1, maxSize));
    }

    public void put(String key, String value) throws IOException {
        DiskLruCache.Editor editor = diskLruCache.edit(toDiskKey(key));
        // edit returns null while another edit of the same entry is still open.
        if (editor == null) {
            throw new IOException("Entry is being written: " + key);
        }
        editor.set(0, value);
        // Until commit runs, the new value is not visible to getString.
        editor.commit();
    }

    /**
     * Returns null when nothing is stored under the key.
     */
    public StringEntry getString(String key) throws IOException {
        DiskLruCache.Snapshot snapshot = diskLruCache.get(toDiskKey(key));
        if (snapshot == null) {
            return null;
        }
        try {
            return new StringEntry(snapshot.getString(0));
        } finally {
            // Closing the snapshot in finally releases its open streams even when reading fails.
            snapshot.close();
        }
    }

    private static String toDiskKey(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(Charset.forName("UTF-8")));
            // The signum 1 keeps the number positive, and "%032x" restores leading zeros that
            // BigInteger drops, so every key is exactly 32 hex digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static class StringEntry {

        private final String string;

        StringEntry(String string) {
            this.string = string;
        }

        public String getString() {
            return string;
        }
    }
}
