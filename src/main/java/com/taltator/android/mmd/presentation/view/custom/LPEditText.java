/*
 * Text input field that applies FontUtil's font once its base constructor finishes; it offers only
 * the attribute-set constructor used when inflating from a layout.
 */
package com.taltator.android.mmd.presentation.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.taltator.android.mmd.util.FontUtil;

public class LPEditText extends EditText {

    public LPEditText(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }

    private void applyFont() {
        FontUtil.applyFont(this);
    }
}
