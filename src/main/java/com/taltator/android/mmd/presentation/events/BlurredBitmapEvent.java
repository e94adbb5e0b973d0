package com.taltator.android.mmd.presentation.events;

import android.graphics.Bitmap;

public class BlurredBitmapEvent extends BaseEvent {

	private int blurRadius;

	private Bitmap bitmap;

	public BlurredBitmapEvent(String tag, int resBackground, Bitmap bitmap) {
		super(tag);
		// The value passed as resBackground is what getBlurRadius returns.
		this.blurRadius = resBackground;
		this.bitmap = bitmap;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public int getBlurRadius() {
		return blurRadius;
	}
}
