package com.taltator.android.mmd.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import timber.log.Timber;

public final class BitmapUtil {

    /**
     * scaleDown divides both sides by this before a blur, so the blur has fewer pixels to work on.
     */
    private static final int SCALE_DOWN_FACTOR = 4;

    private static final int JPEG_QUALITY = 90;

    private BitmapUtil() {
    }

    /**
     * Always a new bitmap (at least 1x1), so the caller may recycle the source afterwards.
     */
    public static Bitmap scaleDown(Bitmap source) {
        int width = Math.max(1, source.getWidth() / SCALE_DOWN_FACTOR);
        int height = Math.max(1, source.getHeight() / SCALE_DOWN_FACTOR);
        Bitmap scaled = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(scaled).drawBitmap(source, null, new Rect(0, 0, width, height), new Paint(Paint.FILTER_BITMAP_FLAG));
        return scaled;
    }

    public static Bitmap captureView(View view) {
        return captureView(view, view.getWidth(), view.getHeight());
    }

    /**
     * Draws the view into a new bitmap of the given size; a smaller size keeps the top-left part.
     * A view not laid out yet gives a 1x1 bitmap.
     */
    public static Bitmap captureView(View view, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Writes the bitmap as JPEG and returns the file's Uri, or null when it cannot be written.
     */
    public static Uri saveToFile(Bitmap bitmap, File file) {
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
            return Uri.fromFile(file);
        } catch (IOException e) {
            Timber.e(e, "Could not save the image to %s", file);
            return null;
        }
    }
}
