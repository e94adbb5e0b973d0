package com.taltator.android.mmd.util;

import android.graphics.Bitmap;

/**
 * Blurs in Java: three rounds of a horizontal and a vertical box blur, which together come close
 * to a Gaussian blur. Each box pass keeps a running sum, so its cost does not grow with the radius.
 */
public final class FastBlur {

    private static final int ROUNDS = 3;

    private FastBlur() {
    }

    /**
     * With canReuseInBitmap and a mutable source, the source itself is blurred and returned;
     * otherwise a blurred copy is returned and the source is left as it was.
     */
    public static Bitmap blur(Bitmap source, int radius, boolean canReuseInBitmap) {
        Bitmap bitmap = canReuseInBitmap && source.isMutable()
                ? source : source.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return bitmap;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        int[] buffer = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int round = 0; round < ROUNDS; round++) {
            // rows: pixels step 1 along a row, rows start every width pixels
            boxBlur(pixels, buffer, width, height, 1, width, radius);
            // columns: pixels step width along a column, columns start every pixel
            boxBlur(buffer, pixels, height, width, width, 1, radius);
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Averages each pixel of each line with the radius pixels on both sides; past the ends of a
     * line the end pixel repeats.
     */
    private static void boxBlur(int[] src, int[] dst, int length, int lines, int pixelStep, int lineStep,
            int radius) {
        int window = radius * 2 + 1;
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            int a = 0, r = 0, g = 0, b = 0;
            for (int i = -radius; i <= radius; i++) {
                int p = src[start + clamp(i, length) * pixelStep];
                a += p >>> 24;
                r += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            for (int i = 0; i < length; i++) {
                dst[start + i * pixelStep] = (a / window) << 24 | (r / window) << 16 | (g / window) << 8 | b / window;
                int out = src[start + clamp(i - radius, length) * pixelStep];
                int in = src[start + clamp(i + radius + 1, length) * pixelStep];
                a += (in >>> 24) - (out >>> 24);
                r += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                g += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                b += (in & 0xff) - (out & 0xff);
            }
        }
    }

    private static int clamp(int index, int length) {
        return index < 0 ? 0 : index >= length ? length - 1 : index;
    }
}
