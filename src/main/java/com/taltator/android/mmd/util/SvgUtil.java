package com.taltator.android.mmd.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.util.HashMap;
import java.util.Map;

/**
 * Renders SVG resources (read raw, so res/raw files) into bitmaps of a given size. All public
 * methods go through {@link #render}; their arguments are, in order: the resource, the width and
 * height of the image (0 for the SVG's own size), then a background colour or the padding on the
 * left, top, right and bottom, then the colour to paint the shape in and the colour the art is
 * drawn in (0 for no repaint).
 */
public final class SvgUtil {

    /**
     * Parsed documents by resource id; list rows ask for the same icons again and again.
     */
    private static final Map<Integer, SVG> documents = new HashMap<>();

    private SvgUtil() {
    }

    public static Drawable getDrawable(int resId, int width, int height, int backgroundColor) {
        return new BitmapDrawable(resources(), render(resId, width, height, backgroundColor, 0, 0, 0, 0, 0, 0));
    }

    public static Bitmap getBitmap(int resId, int width, int height) {
        return render(resId, width, height, 0, 0, 0, 0, 0, 0, 0);
    }

    public static Bitmap getBitmap(int resId, int width, int height, int backgroundColor) {
        return render(resId, width, height, backgroundColor, 0, 0, 0, 0, 0, 0);
    }

    public static Drawable createColoredDrawable(int resId, int width, int height, int backgroundColor,
            int color, int artColor) {
        return new BitmapDrawable(resources(), render(resId, width, height, backgroundColor, 0, 0, 0, 0, color, artColor));
    }

    public static Bitmap createBitmap(int resId, int width, int height, int left, int top, int right, int bottom) {
        return render(resId, width, height, 0, left, top, right, bottom, 0, 0);
    }

    public static Bitmap createColoredBitmap(int resId, int width, int height, int left, int top, int right,
            int bottom, int color, int artColor) {
        return render(resId, width, height, 0, left, top, right, bottom, color, artColor);
    }

    /**
     * Draws the SVG scaled into width x height, inside the given padding. When color is set and
     * differs from artColor the shape is repainted in color (its alpha kept). The background
     * colour fills the whole bitmap behind the shape.
     */
    static Bitmap render(int resId, int width, int height, int backgroundColor, int left, int top, int right,
            int bottom, int color, int artColor) {
        SVG svg = load(resId);
        RectF viewBox = svg.getDocumentViewBox();
        if (width <= 0 || height <= 0) {
            width = Math.round(viewBox.width());
            height = Math.round(viewBox.height());
        }
        width = Math.max(1, width);
        height = Math.max(1, height);
        Bitmap bitmap = Bitmap.createBitmap(left + width + right, top + height + bottom, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        svg.renderToCanvas(canvas, new RectF(left, top, left + width, top + height));
        if (color != 0 && color != artColor) {
            canvas.drawColor(color, PorterDuff.Mode.SRC_IN);
        }
        if (backgroundColor != 0) {
            canvas.drawColor(backgroundColor, PorterDuff.Mode.DST_OVER);
        }
        return bitmap;
    }

    private static synchronized SVG load(int resId) {
        SVG svg = documents.get(resId);
        if (svg == null) {
            try {
                svg = SVG.getFromResource(resources(), resId);
            } catch (SVGParseException e) {
                throw new IllegalArgumentException("Resource " + resId + " is not an SVG document", e);
            }
            // Without a viewBox the document would not scale to the asked size.
            if (svg.getDocumentViewBox() == null) {
                svg.setDocumentViewBox(0, 0, svg.getDocumentWidth(), svg.getDocumentHeight());
            }
            documents.put(resId, svg);
        }
        return svg;
    }

    private static Resources resources() {
        return Util.appContext.getResources();
    }
}
