package com.taltator.android.mmd.presentation.events;

import android.graphics.Bitmap;

public class BlurredBitmapEvent extends BaseEvent {

	private int index;

	private Bitmap bitmap;

	public BlurredBitmapEvent(String tag, int index, Bitmap bitmap) {
		super(tag);
		// The index tells the receiver which of its blurred views the bitmap is for.
		this.index = index;
		this.bitmap = bitmap;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public int getIndex() {
		return index;
	}
}
