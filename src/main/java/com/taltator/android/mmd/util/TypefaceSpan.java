package com.taltator.android.mmd.util;

import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Draws and measures the spanned text in the app font (used for the action bar titles).
 */
public class TypefaceSpan extends MetricAffectingSpan {

    @Override
    public void updateMeasureState(TextPaint paint) {
        apply(paint);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        apply(paint);
    }

    private void apply(TextPaint paint) {
        paint.setTypeface(FontUtil.loadTypeface(FontUtil.FONT_PATH));
        // Subpixel positioning keeps the thin font evenly spaced.
        paint.setFlags(paint.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }
}
