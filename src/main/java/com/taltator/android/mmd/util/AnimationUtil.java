package com.taltator.android.mmd.util;

import android.view.View;

public final class AnimationUtil {

    private static final long DURATION_MS = 300;

    private AnimationUtil() {
    }

    /**
     * Fades the view in (alpha 1) or out (alpha 0). The view stays VISIBLE either way, so callers
     * tell a hidden view by its alpha. With slide, the view also rises from below its own height
     * when it shows and sinks back when it hides.
     */
    public static void animateVisibility(View view, boolean visible, boolean slide) {
        view.animate().cancel();
        view.setVisibility(View.VISIBLE);
        if (slide) {
            view.animate().translationY(visible ? 0 : view.getHeight());
        }
        view.animate().alpha(visible ? 1f : 0f).setDuration(DURATION_MS);
    }
}
