package com.taltator.android.mmd.util;

import android.graphics.Bitmap;

/**
 * The app's blur, done by the sign-in module's Java blur (which needs no RenderScript context).
 */
public final class FastBlur {

    private FastBlur() {
    }

    /**
     * With canReuseInBitmap and a mutable source, the source itself is blurred and returned;
     * otherwise a blurred copy is returned and the source is left as it was.
     */
    public static Bitmap blur(Bitmap source, int radius, boolean canReuseInBitmap) {
        return com.taltator.luna.common.util.FastBlur.blur(null, source, radius, canReuseInBitmap);
    }
}
