package com.taltator.android.mmd.presentation.view.fragment;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;

import com.taltator.android.mmd.util.Util;

class MapOsmdroidFragment$2 implements ViewTreeObserver.OnGlobalLayoutListener
{
  final MapOsmdroidFragment fragment;

  MapOsmdroidFragment$2(MapOsmdroidFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  @SuppressLint({"NewApi"})
  public void onGlobalLayout()
  {
    // removeOnGlobalLayoutListener exists from API 16. Older devices use the earlier method name.
    // Removing the listener on the first call makes this run once.
    if (Util.isSdkAtLeast(16))
      this.fragment.mapView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    else
      this.fragment.mapView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    // Restores the saved centre first, so zoomToFitPlaces overrides it only when it actually fits.
    this.fragment.mapView.getController().setCenter(this.fragment.center);
    this.fragment.zoomToFitPlaces();
  }
}
