/*
 * Holds one bitmap together with its index, a display duration and a pinned flag. Recycling or
 * replacing the bitmap frees the old one and resets the index to -1.
 */
package com.taltator.android.mmd.presentation.animation;

import android.graphics.Bitmap;

public class TransitionBitmapContainer {
	private Bitmap bitmap;
	private int duration;
	private int index = -1;
	private boolean pinned;

	public Bitmap getBitmap() {
		return bitmap;
	}

	/**
	 * Because recycle resets the index to -1, call setIndex after setBitmap, not before.
	 */
	public void setBitmap(Bitmap bitmap) {
		//attempt to kill unused bitmaps
		recycle();
		
		this.bitmap = bitmap;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}
	
	public void recycle() {
		if (bitmap != null) {
			bitmap.recycle();
			bitmap = null;
		}
		
		index = -1;
	}

	public boolean isPinned() {
		return pinned;
	}

	public void setPinned(boolean pinned) {
		this.pinned = pinned;
	}

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}
}
