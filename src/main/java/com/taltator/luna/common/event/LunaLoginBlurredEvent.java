package com.taltator.luna.common.event;

import android.graphics.Bitmap;

/**
 * The blurred snapshot of the screen behind the login, for the subscriber whose tag matches.
 */
public class LunaLoginBlurredEvent {

    private final String tag;
    private final Bitmap bitmap;

    public LunaLoginBlurredEvent(String tag, Bitmap bitmap) {
        this.tag = tag;
        this.bitmap = bitmap;
    }

    public String getTag() {
        return tag;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
