/*
 * Button that applies the app font from FontUtil right after construction; only the two-argument
 * constructor exists, which is the one layout inflation calls.
 */
package com.taltator.android.mmd.presentation.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.taltator.android.mmd.util.FontUtil;

public class LPButton extends Button {

	public LPButton(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		applyFont();
	}

	private void applyFont() {
		FontUtil.applyFont(this);
	}
}
