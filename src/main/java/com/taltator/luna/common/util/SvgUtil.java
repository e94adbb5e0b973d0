package com.taltator.luna.common.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.Log;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

/**
 * Renders raw SVG resources into bitmaps and drawables.
 */
public class SvgUtil {

    /**
     * The SVG drawn over backgroundColor into a width by height bitmap. A width or height of 0
     * takes the document's own size. Null when the resource is not a readable SVG.
     */
    public static Bitmap loadSvgBitmap(Resources resources, int rawResId, int width, int height, int backgroundColor) {
        try {
            SVG svg = SVG.getFromResource(resources, rawResId);
            RectF viewBox = svg.getDocumentViewBox();
            int w = width > 0 ? width : documentSize(svg.getDocumentWidth(), viewBox == null ? 0 : viewBox.width());
            int h = height > 0 ? height : documentSize(svg.getDocumentHeight(), viewBox == null ? 0 : viewBox.height());

            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(backgroundColor);
            svg.renderToCanvas(canvas, new RectF(0, 0, w, h));
            return bitmap;
        } catch (SVGParseException e) {
            Log.e("SvgUtil", "Cannot read SVG resource " + rawResId, e);
            return null;
        }
    }

    /**
     * The SVG's shape filled with color, and with activeColor while the view holding it is
     * focused or pressed, over backgroundColor. Null when the resource is not a readable SVG.
     */
    public static Drawable loadSvgDrawable(Resources resources, int rawResId, int width, int height,
                                           int backgroundColor, int color, int activeColor) {
        Bitmap shape = loadSvgBitmap(resources, rawResId, width, height, Color.TRANSPARENT);
        if (shape == null) {
            return null;
        }

        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_focused},
                new BitmapDrawable(resources, fill(shape, backgroundColor, activeColor)));
        drawable.addState(new int[]{android.R.attr.state_pressed},
                new BitmapDrawable(resources, fill(shape, backgroundColor, activeColor)));
        drawable.addState(new int[]{}, new BitmapDrawable(resources, fill(shape, backgroundColor, color)));
        return drawable;
    }

    private static Bitmap fill(Bitmap shape, int backgroundColor, int color) {
        Bitmap bitmap = Bitmap.createBitmap(shape.getWidth(), shape.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(backgroundColor);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(shape, 0, 0, paint);
        return bitmap;
    }

    /**
     * The document's width or height, else the view box's, at least one pixel.
     */
    private static int documentSize(float documentSize, float viewBoxSize) {
        return Math.max(1, (int) Math.ceil(documentSize > 0 ? documentSize : viewBoxSize));
    }
}
