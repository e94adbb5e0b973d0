/*
 * Map overlay for the Amazon maps library that draws a growing list of items, all with one shared
 * marker image.
 */
package com.taltator.android.mmd.presentation.view.custom;

import android.graphics.drawable.Drawable;

import com.amazon.geo.maps.ItemizedOverlay;
import com.amazon.geo.maps.OverlayItem;

import java.util.ArrayList;

public class AmazonMapItemOverlay extends ItemizedOverlay<OverlayItem> {

	private ArrayList<OverlayItem> mOverlayItemList = new ArrayList<>();
	
	public AmazonMapItemOverlay(Drawable defaultMarker) {
		// boundCenterBottom sets the marker's bounds so its bottom center sits on each item's
		// point.
		super(boundCenterBottom(defaultMarker));		
	}

	public void addItem(OverlayItem item) {
		mOverlayItemList.add(item);
		// populate rebuilds the overlay's items from size and createItem, so it must follow every
		// add for the new item to appear.
		populate();
	}

	@Override
	protected OverlayItem createItem(int i) {
		return mOverlayItemList.get(i);
	}

	@Override
	public int size() {
		return mOverlayItemList.size();
	}
}
