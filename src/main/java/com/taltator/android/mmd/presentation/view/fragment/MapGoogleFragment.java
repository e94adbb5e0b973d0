/*
 * Shows Place objects as markers on a Google MapView, draws route legs between them, and moves the
 * camera to the user's location on request. The places list holds the state: addPlace only records
 * a place until the map is ready, and onMapReady then replays the list as markers. The list,
 * camera zoom and center, and the zoomedToFit flag survive state saves. After the first layout,
 * the camera fits all places once. The fragment forwards its lifecycle calls to the MapView, and
 * directions answers come back through drawPolyline.
 */
package com.taltator.android.mmd.presentation.view.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.taltator.android.mmd.R;
import com.taltator.android.mmd.data.model.Place;
import com.taltator.android.mmd.data.model.Transit;
import com.taltator.android.mmd.module.ForApplication;
import com.taltator.android.mmd.util.GetDirectionsAsyncTask;
import com.taltator.android.mmd.util.LayoutUtil;
import com.taltator.android.mmd.util.MapUtil;
import com.taltator.android.mmd.util.SvgUtil;
import com.taltator.android.mmd.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class MapGoogleFragment extends MapBaseFragment {

  /**
   * Set through the inject adapter; used to inflate views, convert dp to pixels and build marker
   * bitmaps.
   */
  @Inject
  @ForApplication
  Context appContext;
  MapView mapView;
  ImageButton ibPosition;

  /**
   * Null until onMapReady runs; addPlace, setCenter, setZoom, zoomToFitPlaces and clickPosition
   * check it before use.
   */
  GoogleMap googleMap;

  /**
   * Both stay 0 until the map view's first global layout, and zoomToFitPlaces does nothing while
   * either is 0.
   */
  int viewWidth;
  int viewHeight;

  /**
   * Without saved state the camera opens at zoom 2 over latitude 0, longitude 0.
   */
  private float zoom = 2f;
  private LatLng center = new LatLng(0, 0);
  /**
   * Lets the fit-to-places move happen once; it is saved, so a restored fragment keeps the camera
   * the user left instead of fitting again.
   */
  private boolean zoomedToFit = false;
  private ArrayList<Place> places = new ArrayList<>();

  public static MapGoogleFragment newInstance() {
    return new MapGoogleFragment();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (savedInstanceState != null) {
      // Reads back the keys that onSaveInstanceState writes.
      places = savedInstanceState.getParcelableArrayList("extra:places");
      zoom = savedInstanceState.getFloat("extra:zoom");
      center = savedInstanceState.getParcelable("extra:center");
      zoomedToFit = savedInstanceState.getBoolean("extra:zoomed_to_fit");
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ibPosition.setImageDrawable(SvgUtil.getDrawable(R.raw.ic_pin_me, LayoutUtil.dpToPx(appContext, 20),
        LayoutUtil.dpToPx(appContext, 20), 0));

    setUpMap();
    // The list is emptied before re-adding because addPlace skips places it already holds. Without
    // the clear, no restored place would get a marker.
    List<Place> placesCopy = new ArrayList<>();
    placesCopy.addAll(places);
    places.clear();
    showPlaces(placesCopy);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    // mapView is null before the view is bound, so each forwarded lifecycle call checks it.
    if (mapView != null) {
      mapView.onSaveInstanceState(outState);
    }

    super.onSaveInstanceState(outState);

    outState.putParcelableArrayList("extra:places", places);
    // Zoom and center are read from the map rather than the fields, so camera moves made since the
    // last setZoom or setCenter are kept. Before the map is ready the fields hold the camera to set.
    outState.putFloat("extra:zoom", googleMap != null ? googleMap.getCameraPosition().zoom : zoom);
    outState.putParcelable("extra:center", googleMap != null ? googleMap.getCameraPosition().target : center);
    outState.putBoolean("extra:zoomed_to_fit", zoomedToFit);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_map_google;
  }

  private void setUpMap() {
    // The MapView needs onCreate before getMapAsync. A fresh Bundle is passed, so the camera comes
    // back from the saved fields through setZoom and setCenter instead.
    mapView.onCreate(new Bundle());
    mapView.getMapAsync(new OnMapReadyCallback() {
    @Override
    public void onMapReady(GoogleMap map) {
    googleMap = map;

    // With no map the fragment cannot work, so it shows an error and closes the host activity.
    if (googleMap == null) {
      Toast.makeText(appContext, R.string.map_not_initialized_error, Toast.LENGTH_SHORT).show();
      getActivity().finish();
    } else {

      // Returning null from getInfoWindow keeps the default window frame, and getInfoContents
      // fills it with the marker's title and snippet.
      googleMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter(){
        @Override
        public View getInfoWindow(Marker marker) {
          return null;
        }

        @Override
        public View getInfoContents(Marker marker) {
          View v = LayoutInflater.from(appContext).inflate(R.layout.map_marker_info_window, null);

          TextView title = ButterKnife.findById(v, R.id.tv_title);
          title.setText(marker.getTitle());

          TextView subtitle = ButterKnife.findById(v, R.id.tv_poi_street_name);
          subtitle.setText(marker.getSnippet());

          return v;
        }
      });

      googleMap.getUiSettings().setCompassEnabled(false);
      googleMap.getUiSettings().setZoomControlsEnabled(false);
      googleMap.getUiSettings().setMyLocationButtonEnabled(true);

      MapsInitializer.initialize(appContext);

      // Applies the restored or default camera now that a map exists to move.
      setZoom(zoom);
      setCenter(center.latitude, center.longitude);

      mapView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        @SuppressLint("NewApi")
        public void onGlobalLayout() {
          // The listener removes itself on its first call with a non-null mapView, so the fit runs
          // once, after the view has real dimensions.
          if (mapView != null) {
            // removeOnGlobalLayoutListener exists from API 16; older devices only have the
            // deprecated name.
            if (Util.isSdkAtLeast(Build.VERSION_CODES.JELLY_BEAN)) {
              mapView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            } else {
              //noinspection deprecation
              mapView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
            viewWidth = mapView.getWidth();
            viewHeight = mapView.getHeight();

            zoomToFitPlaces();
          }
        }
      });

      // Markers for the places handed in before the map was ready.
      List<Place> placesCopy = new ArrayList<>(places);
      places.clear();
      showPlaces(placesCopy);
    }
    }
    });
  }

  @Override
  public void onResume() {
    if (mapView != null) {
      mapView.onResume();
    }
    super.onResume();
  }

  @Override
  public void onPause() {
    if (mapView != null) {
      mapView.onPause();
    }
    super.onPause();
  }

  @Override
  public void onDestroy() {
    if (mapView != null) {
      mapView.onDestroy();
    }
    super.onDestroy();
  }

  @Override
  public void onLowMemory() {
    if (mapView != null) {
      mapView.onLowMemory();
    }
    super.onLowMemory();
  }

  public void addPlace(Place place) {
    // Duplicates are detected with Place.equals and dropped, so a place gets at most one marker
    // through this path.
    if(!places.contains(place)) {
      places.add(place);

      // Before the map is ready the place is only kept; onMapReady adds its marker.
      if (googleMap != null) {
      googleMap.addMarker(new MarkerOptions()
              .position(new LatLng(place.getLatitude(), place.getLongitude()))
              .title(place.getName())
              .icon(BitmapDescriptorFactory.fromBitmap(MapUtil.getMarkerBitmap(appContext, place)))
              .snippet(place.getPoiStreetName())
      );
      }
    }
  }

  @Override
  public void showPlaces(List<Place> placeList) {
    for (Place place : placeList) {
      addPlace(place);
    }
  }

  @Override
  public void reloadData() {
    // At most two legs are requested: places 0 to 1 as the first transit and 1 to 2 as the second.
    // With three places both requests go out; with one place none does. Each leg's mode comes from
    // the transit of its starting place.
    if (places.size() >1) {
      requestDirections(places.get(0).getLatitude(), places.get(0).getLongitude(),
          places.get(1).getLatitude(), places.get(1).getLongitude(),
          getDirectionsMode(places.get(0).getTransit()), true);
    }
    if (places.size() >2) {
      requestDirections(places.get(1).getLatitude(), places.get(1).getLongitude(),
          places.get(2).getLatitude(), places.get(2).getLongitude(),
          getDirectionsMode(places.get(1).getTransit()), false);
    }
  }

  private String getDirectionsMode(Transit transit) {
    // Only a transit type equal to "walking" gives walking directions; a null transit or any other
    // type gives driving.
    return (transit != null && TextUtils.equals(transit.getTransitType(), "walking"))
        ? "walking" : "driving";
  }

  public void setCenter(double latitude, double longitude) {
    center = new LatLng(latitude, longitude);
    if (googleMap != null) {
      googleMap.moveCamera(CameraUpdateFactory.newLatLng(center));
    }
  }

  public void setZoom(float zoomLevel) {
    // The field keeps only the whole part, so setZoom(12.7f) stores 12 while the camera goes to
    // 12.7. onSaveInstanceState reads the map's value when the map exists.
    zoom = Float.valueOf(zoomLevel).intValue();
    if (googleMap != null) {
      googleMap.moveCamera(CameraUpdateFactory.zoomTo(zoomLevel));
    }
  }

  public void zoomToFitPlaces() {
    // Runs only once the map exists, the view has a size, there is at least one place, and no fit
    // has happened yet. The fit leaves 82dp of padding.
    if (googleMap != null && viewHeight != 0 && viewWidth != 0 && places.size() != 0
        && !zoomedToFit) {
      zoomedToFit = true;

      LatLngBounds.Builder builder = new LatLngBounds.Builder();
      for (Place place : places) {
        builder.include(new LatLng(place.getLatitude(), place.getLongitude()));
      }
      LatLngBounds bounds = builder.build();
      googleMap.moveCamera(
          CameraUpdateFactory.newLatLngBounds(bounds, viewWidth, viewHeight, LayoutUtil.dpToPx(appContext, 82)));

      // The bounds of a single place collapse to one point, so the camera is then set to
      // street-level zoom 16.
      if (places.size() == 1) {
        googleMap.moveCamera(CameraUpdateFactory.zoomTo(16));
      }
    }
  }

  void clickPosition() {
    // Until the map is ready there is no location layer to turn on.
    if (googleMap == null) {
      return;
    }
    googleMap.setMyLocationEnabled(true);
    // When getMyLocation() has no value yet, the listener moves the camera on each non-null
    // location until getMyLocation() returns one.
    if (googleMap.getMyLocation() == null ) {
      googleMap.setOnMyLocationChangeListener(new GoogleMap.OnMyLocationChangeListener() {
        @Override
        public void onMyLocationChange(Location location) {
          if (googleMap.getMyLocation() == null && location != null) {
            moveCameraToLocation(location);
          }
        }
      });
    } else {
      moveCameraToLocation(googleMap.getMyLocation());
    }
    // The click is tracked whether the camera moved at once or waits for a location fix.
    analytics.trackMyLocationClick();
  }

  private void moveCameraToLocation(Location location) {
    // The bounds take in every place plus the user's position, so all of them fit on screen with
    // 82dp of padding.
    LatLngBounds.Builder builder = new LatLngBounds.Builder();
    for (Place place : places) {
      builder.include(new LatLng(place.getLatitude(), place.getLongitude()));
    }
    builder.include(new LatLng(location.getLatitude(), location.getLongitude()));

    googleMap.animateCamera(
        CameraUpdateFactory.newLatLngBounds(builder.build(), viewWidth, viewHeight, LayoutUtil.dpToPx(appContext, 82)));
  }

  public void requestDirections(double startLatitude, double startLongitude,
      double endLatitude, double endLongitude, String mode, boolean firstTransit) {
    // Coordinates and the flag are passed as strings: for example, firstTransit true becomes
    // "true". GetDirectionsAsyncTask gets this fragment so its answer can reach drawPolyline.
    Map<String, String> directionsParams = new HashMap<>();
    directionsParams.put("user_current_lat", String.valueOf(startLatitude));
    directionsParams.put("user_current_long", String.valueOf(startLongitude));
    directionsParams.put("destination_lat", String.valueOf(endLatitude));
    directionsParams.put("destination_long", String.valueOf(endLongitude));
    directionsParams.put("directions_mode", mode);
    directionsParams.put("is_first_transit", String.valueOf(firstTransit));
    new GetDirectionsAsyncTask(this).execute(directionsParams);
  }

  public void drawPolyline(ArrayList<LatLng> points, boolean isFirstTransit) {
    // The answer can come after the fragment is detached, and getResources would then throw, so
    // nothing is drawn in that case.
    if (isAdded()) {
      PolylineOptions polylineOptions = new PolylineOptions()
              .width(LayoutUtil.dpToPx(appContext, 3));
      // Orange marks the first leg (places 0 to 1) and dark blue the second, matching the flag
      // reloadData sends.
      if (isFirstTransit) {
        polylineOptions.color(getResources().getColor(R.color.color_lp_orange));
      } else {
        polylineOptions.color(getResources().getColor(R.color.color_lp_dark_blue));
      }
      for (LatLng point : points) {
        polylineOptions.add(point);
      }
      // The answer can come before the map is ready; getMapAsync hands the map over once it is.
      mapView.getMapAsync(map -> map.addPolyline(polylineOptions));
    }
  }

}
