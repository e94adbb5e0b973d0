package com.taltator.luna.common.util;

import android.graphics.Bitmap;
import android.support.v8.renderscript.RenderScript;

/**
 * Blur done in plain Java: three passes of a horizontal and a vertical box blur, which come close
 * to a Gaussian blur. The RenderScript context is taken for callers that hold one; the work does
 * not need it.
 */
public class FastBlur {

    private static final int PASSES = 3;

    /**
     * Blurs with the given radius in pixels. With canReuseInBitmap and a mutable source, the source
     * itself is blurred and returned; otherwise a blurred copy is returned and the source is left
     * as it was.
     */
    public static Bitmap blur(RenderScript renderScript, Bitmap source, int radius, boolean canReuseInBitmap) {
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

        for (int pass = 0; pass < PASSES; pass++) {
            boxBlur(pixels, buffer, width, height, radius, true);
            boxBlur(buffer, pixels, width, height, radius, false);
        }

        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Averages each channel over a window of 2 * radius + 1 pixels along rows (horizontal) or
     * columns, repeating the edge pixels beyond the borders.
     */
    private static void boxBlur(int[] in, int[] out, int width, int height, int radius, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        int step = horizontal ? 1 : width;
        int lineStep = horizontal ? width : 1;
        int size = 2 * radius + 1;

        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            int[] sum = new int[4];
            for (int k = -radius; k <= radius; k++) {
                add(sum, in[start + clamp(k, length) * step], 1);
            }
            for (int i = 0; i < length; i++) {
                out[start + i * step] = (sum[0] / size) << 24 | (sum[1] / size) << 16
                        | (sum[2] / size) << 8 | (sum[3] / size);
                add(sum, in[start + clamp(i - radius, length) * step], -1);
                add(sum, in[start + clamp(i + radius + 1, length) * step], 1);
            }
        }
    }

    private static void add(int[] sum, int pixel, int sign) {
        sum[0] += sign * (pixel >>> 24);
        sum[1] += sign * ((pixel >> 16) & 0xff);
        sum[2] += sign * ((pixel >> 8) & 0xff);
        sum[3] += sign * (pixel & 0xff);
    }

    private static int clamp(int index, int length) {
        return Math.max(0, Math.min(length - 1, index));
    }
}
