/*
 * Text view that gets the app font from FontUtil in each of its three constructors, after the base
 * setup, on top of the word-boundary ellipsis it inherits from TruncationTextView.
 */
package com.taltator.android.mmd.presentation.view.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.taltator.android.mmd.util.FontUtil;

public class LPTextView extends TruncationTextView {

    public LPTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }

    public LPTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyFont();
    }

    public LPTextView(Context context) {
        super(context);
        applyFont();
    }

    private void applyFont() {
        FontUtil.applyFont(this);
    }
}
