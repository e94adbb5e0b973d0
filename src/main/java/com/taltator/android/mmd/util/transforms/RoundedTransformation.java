/*
 * Glide bitmap transformation that redraws the source into a new bitmap of the same size, clipped
 * to a rounded rectangle inset by a margin on every side. Radius and margin are fixed per instance
 * and also form the id that getId returns.
 */
package com.taltator.android.mmd.util.transforms;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class RoundedTransformation extends BitmapTransformation {
    private final int    radius;
    private final int    margin;
    private final String cacheKey;

    public RoundedTransformation(Context context, int radius, int margin) {
        super(context);
        this.radius = radius;
        this.margin = margin;
        // getId returns this string, so two instances with equal radius and margin share Glide's
        // cached results.
        this.cacheKey = "rounded(radius=" + radius + ", margin=" + margin + ")";
    }

    @Override protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        // The shader clamps the source, so pixels outside the inset rectangle stay transparent.
        // For example, a 100x80 source with margin 4 paints the rectangle from 4,4 to 96,76, with
        // corners of the given radius.
        canvas.drawRoundRect(new RectF(margin, margin, source.getWidth() - margin, source.getHeight() - margin), radius, radius, paint);

        // The source stays Glide's: it goes back to Glide's pool once a different bitmap is returned.
        return output;
    }

    @Override public String getId() {
        return cacheKey;
    }
}
