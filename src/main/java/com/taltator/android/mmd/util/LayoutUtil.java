package com.taltator.android.mmd.util;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Screen sizes, unit conversion and view backgrounds.
 */
public final class LayoutUtil {

    private LayoutUtil() {
    }

    /**
     * Rounds to the nearest pixel: 16dp at density 1.5 gives 24px.
     */
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * getDensity(context));
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The expanded header of the place screen is as tall as the place photo below it, which is
     * square and as wide as the screen (see PlaceFragment's photoHeight).
     */
    public static int getHeaderHeight(Context context) {
        return getScreenWidth(context);
    }

    public static int getTextWidth(String text, Paint paint) {
        return Math.round(paint.measureText(text));
    }

    /**
     * A null drawable removes the background.
     */
    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
