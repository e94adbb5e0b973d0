package com.taltator.android.mmd.util;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads typefaces from the assets once and keeps them, as each createFromAsset reads the file
 * again.
 */
public final class FontUtil {

    static final String FONT_PATH = "fonts/FreigSanProLig.otf";

    private static final Map<String, Typeface> typefaces = new HashMap<>();

    private FontUtil() {
    }

    /**
     * Sets the app font and keeps the view's bold/italic style.
     */
    public static void applyFont(TextView textView) {
        Typeface current = textView.getTypeface();
        textView.setTypeface(loadTypeface(textView.getContext().getAssets(), FONT_PATH),
                current != null ? current.getStyle() : Typeface.NORMAL);
    }

    /**
     * path is relative to the assets folder, e.g. "fonts/FreigSanProLig.otf".
     */
    public static Typeface loadTypeface(String path) {
        return loadTypeface(Util.appContext.getAssets(), path);
    }

    private static synchronized Typeface loadTypeface(AssetManager assets, String path) {
        Typeface typeface = typefaces.get(path);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(assets, path);
            typefaces.put(path, typeface);
        }
        return typeface;
    }
}
