package com.taltator.android.mmd.presentation.view.fragment;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.taltator.android.mmd.util.LocationUtil;

import org.osmdroid.util.GeoPoint;

class MapOsmdroidFragment$3 implements LocationListener
{
  final MapOsmdroidFragment fragment;

  MapOsmdroidFragment$3(MapOsmdroidFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onLocationChanged(Location location)
  {
    boolean isFirstLocationFix = false;
    // Fixes that LocationUtil does not consider better than the current one are ignored.
    if (LocationUtil.isBetterLocation(location, this.fragment.lastLocation))
    {
      if (this.fragment.lastLocation == null)
        isFirstLocationFix = true;
      this.fragment.lastLocation = location;
      this.fragment.userLocationOverlay.setLocation(this.fragment.lastLocation);
      // Center the map view only the first time
      if (this.fragment.mapView != null)
      {
        // Only the first fix moves the map, so later updates do not undo the user's panning.
        if (isFirstLocationFix)
        {
          GeoPoint mapCenter = new GeoPoint(this.fragment.lastLocation.getLatitude(), this.fragment.lastLocation.getLongitude());
          this.fragment.mapView.getController().animateTo(mapCenter);
        }
        this.fragment.mapView.invalidate();
      }
    }
  }

  @Override
  public void onStatusChanged(String provider, int status, Bundle extras)
  {
  }

  @Override
  public void onProviderEnabled(String provider)
  {
  }

  @Override
  public void onProviderDisabled(String provider)
  {
  }
}
