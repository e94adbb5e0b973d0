/*
 * Shows places as clustered markers on an osmdroid map built from a MapBox tile source, with an
 * overlay for the user's position and compass heading. onCreate restores places, zoom, center, fit
 * flag and last location from the saved bundle; onViewCreated builds the map and replays the
 * places as markers. A one-shot layout listener then centers the map and fits it to the markers
 * once. The position button, or onResume once a fix exists, starts location and sensor updates.
 * UserLocationListener keeps the best fix in lastLocation, and onSensorChanged turns accelerometer
 * and magnetometer readings into a bearing. onPause unregisters both.
 */
package com.taltator.android.mmd.presentation.view.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;

import com.taltator.android.mmd.R;
import com.taltator.android.mmd.data.model.Place;
import com.taltator.android.mmd.presentation.view.custom.UserLocationOverlay;
import com.taltator.android.mmd.util.LayoutUtil;
import com.taltator.android.mmd.util.LocationUtil;
import com.taltator.android.mmd.util.MapUtil;
import com.taltator.android.mmd.util.NetworkUtil;
import com.taltator.android.mmd.util.SvgUtil;
import com.taltator.android.mmd.util.Util;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.osmdroid.DefaultResourceProxyImpl;
import org.osmdroid.bonuspack.clustering.GridMarkerClusterer;
import org.osmdroid.bonuspack.overlays.InfoWindow;
import org.osmdroid.bonuspack.overlays.MapEventsOverlay;
import org.osmdroid.bonuspack.overlays.MapEventsReceiver;
import org.osmdroid.bonuspack.overlays.Marker;
import org.osmdroid.tileprovider.MapTileProviderArray;
import org.osmdroid.tileprovider.modules.MapTileDownloader;
import org.osmdroid.tileprovider.modules.MapTileFilesystemProvider;
import org.osmdroid.tileprovider.modules.MapTileModuleProviderBase;
import org.osmdroid.tileprovider.modules.NetworkAvailabliltyCheck;
import org.osmdroid.tileprovider.modules.TileWriter;
import org.osmdroid.tileprovider.tilesource.ITileSource;
import org.osmdroid.tileprovider.tilesource.MapBoxTileSource;
import org.osmdroid.tileprovider.util.SimpleRegisterReceiver;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;

public class MapOsmdroidFragment extends MapBaseFragment implements SensorEventListener {

    /**
     * Created in initMap from onViewCreated, so it is null until the view exists;
     * onSaveInstanceState reads it without a check.
     */
    MapView mapView;
    UserLocationOverlay userLocationOverlay;
    GridMarkerClusterer markerClusterer;
    ImageButton positionButton;
    /**
     * Best fix accepted so far; a non-null value also makes onResume restart updates.
     */
    Location lastLocation;

    private LocationListener locationListener;

    //Sensors
    public int sensorEventCounter = 0;
    /**
     * Latest readings from each sensor; onSensorChanged overwrites one array per handled event and
     * combines both.
     */
    float[] accelerometerValues = new float[3];
    float[] magnetometerValues = new float[3];
    float[] orientationValues = new float[3];
    float[] rotationMatrix = new float[9];
    float[] inclinationMatrix = new float[9];
    float[] remappedMatrix = new float[9];
    float azimuth = 0;
    /**
     * Both managers are supplied by injection, so they must be set before onPause or
     * startLocationUpdates runs.
     */
    @Inject
    LocationManager locationManager;
    @Inject
    SensorManager sensorManager;

    /**
     * Starting zoom and center for a fresh fragment; a restored state replaces them.
     */
    private int zoomLevel = 2;
    GeoPoint center = new GeoPoint(0, 0);
    /**
     * Set once the map has been fitted to the places, and saved, so a restored fragment keeps the
     * user's view instead of fitting again.
     */
    private boolean zoomedToFit = false;
    /**
     * Places that already have a marker; addMarker checks this list to skip duplicates.
     */
    private ArrayList<Place> places = new ArrayList<Place>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            places = savedInstanceState.getParcelableArrayList("extra:places");
            zoomLevel = savedInstanceState.getInt("extra:zoom");
            center = savedInstanceState.getParcelable("extra:center");
            zoomedToFit = savedInstanceState.getBoolean("extra:zoomed_to_fit");
            lastLocation = savedInstanceState.getParcelable("extra:location");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList("extra:places", places);
        // Saves the map's live zoom and center rather than the starting fields, so a recreated
        // fragment reopens at the same view.
        outState.putInt("extra:zoom", mapView.getZoomLevel());
        outState.putParcelable("extra:center", (GeoPoint) mapView.getMapCenter());
        outState.putBoolean("extra:zoomed_to_fit", zoomedToFit);
        outState.putParcelable("extra:location", lastLocation);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_map_osmdroid;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The pin icon is drawn from an SVG resource at 20 by 20 dp.
        positionButton.setImageDrawable(SvgUtil.getDrawable(R.raw.ic_pin_me,
                LayoutUtil.dpToPx(context, 20), LayoutUtil.dpToPx(context, 20), 0));

        initMap();
        ((ViewGroup) view).addView(mapView, 0);

        //Add current places
        ArrayList<Place> placesTmp = new ArrayList<>();
        placesTmp.addAll(places);
        places.clear();
        showPlaces(placesTmp);
    }

    private void initMap() {
        // 256 is the tile size in pixels, and the tile provider comes from createTileProvider.
        mapView = new MapView(context, 256, new DefaultResourceProxyImpl(context), createTileProvider(context));
        // Tiles are only downloaded when a network was available at creation; otherwise the map
        // uses cached tiles.
        mapView.setUseDataConnection(NetworkUtil.isNetworkAvailable(context));
        mapView.setMultiTouchControls(true);

        // The tap overlay goes in first, below the marker and location overlays added after it.
        mapView.getOverlayManager().add(0, new MapEventsOverlay(getActivity(), new CloseInfoWindowsOnTap(this)));

        //Markers
        markerClusterer = new GridMarkerClusterer(getActivity());
        Drawable clusterIconD = getResources().getDrawable(R.drawable.marker_cluster);
        // The cast assumes marker_cluster is a bitmap drawable; the clusterer needs a Bitmap icon.
        Bitmap clusterIcon = ((BitmapDrawable) clusterIconD).getBitmap();
        markerClusterer.setIcon(clusterIcon);
        mapView.getOverlayManager().add(markerClusterer);

        //Current location
        userLocationOverlay = new UserLocationOverlay(getActivity());
        if (lastLocation != null) {
            userLocationOverlay.setLocation(lastLocation);
        }

        mapView.getOverlayManager().add(userLocationOverlay);

        mapView.getController().setZoom(zoomLevel);

        // Centering waits for the first layout, when the map has a size for zoomToFitPlaces to fit
        // a span into.
        mapView.getViewTreeObserver().addOnGlobalLayoutListener(new CenterOnFirstLayoutListener(this));

    }

    /**
     * Builds a tile provider that asks the filesystem cache before the downloader, which stores
     * fetched tiles through the TileWriter so later requests can be served from the cache.
     */
    public MapTileProviderArray createTileProvider(Context context) {
        final ITileSource tileSource = new MapBoxTileSource();

        // Looks up the MapBox map id using the given context.
        MapBoxTileSource.retrieveMapBoxMapId(context);

        final SimpleRegisterReceiver simpleReceiver = new SimpleRegisterReceiver(
                context);

        final TileWriter tileWriter = new TileWriter();
        final MapTileDownloader downloaderProvider = new MapTileDownloader(
                tileSource,
                tileWriter,
                new NetworkAvailabliltyCheck(
                        context));

        final MapTileFilesystemProvider cacheProvider = new MapTileFilesystemProvider(
                simpleReceiver, tileSource);
        final MapTileModuleProviderBase[] modules = {cacheProvider, downloaderProvider};

        return new MapTileProviderArray(tileSource, simpleReceiver, modules);
    }

    /**
     * Equal places are added once: the contains check skips one that already has a marker. The
     * invalidate flag lets showPlaces add many markers and redraw only once.
     */
    private void addMarker(Place place, boolean invalidate) {
        if (!places.contains(place)) {
            places.add(place);

            Marker poiMarker = new Marker(mapView);
            poiMarker.setTitle(place.getName());
            poiMarker.setPosition(new GeoPoint(place.getLatitude(),
                    place.getLongitude()));
            poiMarker.setRelatedObject(place);
            // Anchor (0.5, 1.0) places the bottom center of the icon on the coordinate, so a pin's
            // tip marks the place.
            poiMarker.setAnchor(0.5f, 1.0f);
            poiMarker.setIcon(MapUtil.getMarkerDrawable(context, place));

            poiMarker.setTitle(place.getName());
            poiMarker.setSnippet(place.getPoiStreetName());
            markerClusterer.add(poiMarker);
            if (invalidate) {
                mapView.invalidate();
            }
        }
    }

    @Override
    public void showPlaces(List<Place> placeList) {
        for (Place place : placeList) {
            addMarker(place, false);
        }
        mapView.invalidate();
    }

    @Override
    public void reloadData() {
        // No-ops
    }

    /**
     * Runs from the first-layout listener and fits at most once per fragment state. Example with
     * places at (10, 30) and (20, 40), and a 41 dp padding of 82 px: south 10,000,000 becomes
     * 9,999,918 and north 20,000,000 becomes 20,000,082, both in microdegrees. The spans are
     * 10,000,164 and 10,000,000, and the center is (15,000,041, 35,000,000).
     */
    public void zoomToFitPlaces() {
        // Fit to places
        if (places.size() != 0 && !zoomedToFit) {
            zoomedToFit = true;

            // Get bounding box of all loaded places
            int west = Integer.MAX_VALUE, east = Integer.MIN_VALUE, north = Integer.MIN_VALUE, south = Integer.MAX_VALUE;
            for (Place place : places) {
                GeoPoint point = new GeoPoint(place.getLatitude(), place.getLongitude());
                // The E6 values are degrees times one million as ints, so the bounds are compared
                // as integers.
                south = Math.min(point.getLatitudeE6(), south);
                west = Math.min(point.getLongitudeE6(), west);
                north = Math.max(point.getLatitudeE6(), north);
                east = Math.max(point.getLongitudeE6(), east);
            }
            // add some padding to prevent having the markers directly on edge of screen
            final int padding = LayoutUtil.dpToPx(context, 41);
            north += (padding);
            south -= (padding);

            // Zoom to bounding
            if (places.size() == 1) {
                // A single place has no span to fit, so the map uses a fixed close zoom of 16
                // centered on it.
                mapView.getController().setZoom(16);
            } else {
                mapView.getController()
                        .zoomToSpan(Math.abs(north - south), Math.abs(east - west));
            }

            // Center map around place
            mapView.getController().setCenter(new GeoPoint((north + south) / 2, (east + west) / 2));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // If location was set previously, re-register for location updates
        if (lastLocation != null) {
            startLocationUpdates();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both sensors and the location listener are released here; onResume registers them again
        // if a fix exists.
        sensorManager.unregisterListener(this);
        if (locationListener != null) {
            locationManager.removeUpdates(locationListener);
        }
    }

    /**
     * Called from the position button. Without a fix it starts updates, and UserLocationListener
     * animates to the first fix. With a fix it redraws the overlay and animates there straight
     * away.
     */
    void recenterOnLocation() {
        if (lastLocation == null) {
            startLocationUpdates();
        } else {
            userLocationOverlay.setLocation(lastLocation);
            GeoPoint mapCenter = new GeoPoint(lastLocation.getLatitude(), lastLocation.getLongitude());
            mapView.getController().animateTo(mapCenter);
        }
    }

    private void startLocationUpdates() {
        // Sensors for the compass heading in map
        sensorManager.registerListener(this, sensorManager
                .getDefaultSensor(Sensor.TYPE_ACCELEROMETER), 3);

        sensorManager.registerListener(this, sensorManager
                .getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), 3);

        // Drop a previously registered listener so only one receives updates
        if (locationListener != null) {
            locationManager.removeUpdates(locationListener);
        }

        // Setup listener for location manager (location in map)
        locationListener = new UserLocationListener(this);

        // Register location listener
        if (LocationUtil.isProviderAvailable(locationManager,
                LocationManager.NETWORK_PROVIDER))
            MapOsmdroidFragment.this.locationManager.requestLocationUpdates(
                    LocationManager.NETWORK_PROVIDER, 0, 0,
                    locationListener);
        if (LocationUtil.isProviderAvailable(locationManager,
                LocationManager.GPS_PROVIDER))
            MapOsmdroidFragment.this.locationManager.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER, 0, 0, locationListener);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    // Listeners for sensors
    @Override
    public void onSensorChanged(SensorEvent event) {
        // One counter serves both sensors, so the handled event may come from either; the other
        // array keeps its last stored values.
        int type = event.sensor.getType();
        float[] data;
        // Throttle sensor processing: only every 17th event is handled
        if (sensorEventCounter++ > 15) {
            sensorEventCounter = 0;
            if (type == Sensor.TYPE_ACCELEROMETER) {
                data = accelerometerValues;
            } else if (type == Sensor.TYPE_MAGNETIC_FIELD) {
                data = magnetometerValues;
            } else {
                // we should not be here.
                return;
            }
            for (int i = 0; i < 3; i++) {
                data[i] = event.values[i];
            }

            if (userLocationOverlay != null) {
                // Needs both arrays; the inclination matrix is filled but not read here.
                if (SensorManager.getRotationMatrix(rotationMatrix,
                        inclinationMatrix, accelerometerValues, magnetometerValues)) {
                    // Compensate device orientation and convert the rotation
                    // matrix into azimuth, pitch, roll values
                    if (rotationMatrix[2] > .1f) {
                        SensorManager.remapCoordinateSystem(rotationMatrix,
                                SensorManager.AXIS_X, SensorManager.AXIS_Z,
                                remappedMatrix);
                        SensorManager.getOrientation(remappedMatrix,
                                orientationValues);
                    } else {
                        SensorManager.getOrientation(rotationMatrix,
                                orientationValues);
                    }
                    // The azimuth comes out in radians from -π to π and is turned into degrees;
                    // for example π/2 gives 90.
                    azimuth = orientationValues[0] * 180f / (float) Math.PI; // get the azimuth angle

                    userLocationOverlay.setBearing(azimuth);
                    if (mapView != null) {
                        mapView.invalidate();
                    }
                } else {
                    // When no rotation matrix can be formed from the two readings, the overlay
                    // gets Float.MAX_VALUE as its bearing.
                    userLocationOverlay.setBearing(Float.MAX_VALUE);
                }
            }
        }
    }

    /**
     * A single tap on the map closes every open info window; both handlers return false, so the
     * map events are not consumed.
     */
    static final class CloseInfoWindowsOnTap implements MapEventsReceiver {
        final MapOsmdroidFragment fragment;

        CloseInfoWindowsOnTap(MapOsmdroidFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public boolean singleTapConfirmedHelper(GeoPoint p) {
            InfoWindow.closeAllInfoWindowsOn(fragment.mapView);
            return false;
        }

        @Override
        public boolean longPressHelper(GeoPoint p) {
            return false;
        }
    }

    /**
     * Removes itself on the first layout pass, so centering and fitting happen once per created
     * map view.
     */
    static final class CenterOnFirstLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        final MapOsmdroidFragment fragment;

        CenterOnFirstLayoutListener(MapOsmdroidFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        @SuppressLint({"NewApi"})
        public void onGlobalLayout() {
            // From Jelly Bean the method is removeOnGlobalLayoutListener; older releases only have
            // removeGlobalOnLayoutListener.
            if (Util.isSdkAtLeast(Build.VERSION_CODES.JELLY_BEAN))
                this.fragment.mapView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            else
                this.fragment.mapView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            // Centers on the restored or default center first; zoomToFitPlaces then recenters if
            // it has not fitted yet and places exist.
            this.fragment.mapView.getController().setCenter(this.fragment.center);
            this.fragment.zoomToFitPlaces();
        }
    }

    static final class UserLocationListener implements LocationListener {
        final MapOsmdroidFragment fragment;

        UserLocationListener(MapOsmdroidFragment fragment) {
            this.fragment = fragment;
        }

        /**
         * A fix that LocationUtil.isBetterLocation rejects is ignored. Only the first accepted
         * fix, when lastLocation was null, animates the map to it; later fixes just move the
         * overlay and redraw.
         */
        @Override
        public void onLocationChanged(Location location) {
            boolean isFirstLocationFix = false;
            if (LocationUtil.isBetterLocation(location, this.fragment.lastLocation)) {
                if (this.fragment.lastLocation == null)
                    isFirstLocationFix = true;
                this.fragment.lastLocation = location;
                this.fragment.userLocationOverlay.setLocation(this.fragment.lastLocation);
                // Center the map view only the first time
                if (this.fragment.mapView != null) {
                    if (isFirstLocationFix) {
                        GeoPoint mapCenter = new GeoPoint(this.fragment.lastLocation.getLatitude(), this.fragment.lastLocation.getLongitude());
                        this.fragment.mapView.getController().animateTo(mapCenter);
                    }
                    this.fragment.mapView.invalidate();
                }
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    }
}
