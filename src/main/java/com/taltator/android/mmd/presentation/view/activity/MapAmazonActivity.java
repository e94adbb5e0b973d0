/*
 * Shows a set of places as markers on an Amazon map, reading the places and their city from intent
 * extras written by createIntent. onCreate builds an activity-scoped object graph and injects
 * fields, then runs the superclass setup, reads the extras, inflates the layout and binds the map
 * view. It then picks the zoom and title from the number of places, adds one overlay per place,
 * and centres the map on the bounds of all places. The injected layout factory gets the first
 * chance to inflate each view, and the resume and pause hooks start and stop usage tracking.
 */
package com.taltator.android.mmd.presentation.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.amazon.geo.maps.GeoPoint;
import com.amazon.geo.maps.MapController;
import com.amazon.geo.maps.MapView;
import com.amazon.geo.maps.Overlay;
import com.amazon.geo.maps.OverlayItem;
import com.google.android.gms.maps.model.LatLng;
import com.taltator.android.mmd.R;
import com.taltator.android.mmd.app.MmdApplication;
import com.taltator.android.mmd.data.model.City;
import com.taltator.android.mmd.data.model.Place;
import com.taltator.android.mmd.module.ActivityModule;
import com.taltator.android.mmd.module.ForApplication;
import com.taltator.android.mmd.presentation.view.custom.AmazonMapItemOverlay;
import com.taltator.android.mmd.util.MapUtil;
import com.taltator.android.mmd.util.MmdAnalytics;
import com.taltator.android.mmd.util.TypefaceSpan;

import dagger.ObjectGraph;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.hockeyapp.android.Tracking;

public class MapAmazonActivity extends com.amazon.geo.maps.MapActivity {

    /**
     * Both extra keys are shared by createIntent, which writes them, and readExtras, which reads
     * them back.
     */
    private static final String EXTRA_PLACES = "extra:places";
    private static final String EXTRA_CITY = "extra:city";

    @Inject
    @ForApplication
    Context context;
    @Inject
    LayoutInflater.Factory layoutFactory;
    @Inject
    MmdAnalytics analytics;

    MapView mapView;

    private ObjectGraph graph;
    private List<Place> places = new ArrayList<Place>();
    City city;

    public static Intent createIntent(Context context, List<Place> places, City city) {
        Intent intent = new Intent(context, MapAmazonActivity.class);
        intent.putExtra(EXTRA_CITY, city);
        // The list is copied into an ArrayList because putParcelableArrayListExtra only accepts
        // that type.
        intent.putParcelableArrayListExtra(EXTRA_PLACES, new ArrayList<Place>(places));
        return intent;
    }

    private void readExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // This expects the places list that createIntent stores under EXTRA_PLACES.
            places.addAll(extras.<Place>getParcelableArrayList(EXTRA_PLACES));
            city = extras.getParcelable(EXTRA_CITY);
        }
    }

    protected boolean isRouteDisplayed() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Phones are locked to portrait; tablets keep their default orientation.
        if (!getResources().getBoolean(R.bool.isTablet)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Injection has to come before setContentView, because onCreateView reads layoutFactory
        // while the layout is being inflated.
        initInjector();
        super.onCreate(savedInstanceState);
        readExtras();
        setContentView(R.layout.activity_map);
        bindViews();

        MapController mapController = mapView.getController();
        // With exactly one place, the title is that place's name and zoom is 16; with two or more
        // places, the title is empty and zoom is 14 so more of the area is visible.
        if (places.size() == 1) {
            setActionBarTitle(places.get(0).getName());
            mapController.setZoom(16);
        } else {
            setActionBarTitle("");
            mapController.setZoom(14);
        }
        getActionBar().setDisplayShowHomeEnabled(false);
        mapView.setBuiltInZoomControls(false);

        List<Overlay> mapOverlays = mapView.getOverlays();

        for (Place place : places) {
            Drawable drawable = MapUtil.getMarkerDrawable(this, place);
            AmazonMapItemOverlay itemizedOverlay = new AmazonMapItemOverlay(drawable);

            // GeoPoint takes integer microdegrees, so a latitude of 48.8566 becomes 48856600.
            GeoPoint point = new GeoPoint(
                    (int) (place.getLatitude() * 1E6),
                    (int) (place.getLongitude() * 1E6));
            OverlayItem overlayItem = new OverlayItem(point, place.getName(), "");
            itemizedOverlay.addItem(overlayItem);
            mapOverlays.add(itemizedOverlay);
        }

        // The centre of the bounds that MapUtil computes over all places is converted to
        // microdegrees the same way as the markers.
        LatLng center = MapUtil.computeBounds(places).getCenter();
        mapController.setCenter(new GeoPoint(
                (int) (center.latitude * 1E6),
                (int) (center.longitude * 1E6)));

        // The first argument is true only when more than one place is shown; city must have been
        // supplied in the extras for getName to work.
        analytics.trackMapOpened(places.size() > 1, city.getName());
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // The injected factory is asked first; when it returns null, the platform inflation path
        // builds the view.
        View view = layoutFactory.onCreateView(name, context, attrs);
        if (view == null) {
            view = super.onCreateView(name, context, attrs);
        }
        return view;
    }

    @Override
    protected void onDestroy() {
        // The graph is released here, so inject no longer works after this point.
        graph = null;
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Tracking.startUsage(this);
    }

    @Override
    protected void onPause() {
        Tracking.stopUsage(this);
        super.onPause();
    }

    /**
     * This delegates to the activity-scoped graph, which exists only between initInjector and
     * onDestroy.
     */
    public void inject(Object object) {
        graph.inject(object);
    }

    public void setActionBarTitle(String title) {
        SpannableString spannableString = new SpannableString(title);
        // The span covers the whole title, from 0 to its length; an empty title gets a zero-length
        // span.
        spannableString.setSpan(new TypefaceSpan(), 0, spannableString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        getActionBar().setTitle(spannableString);
    }

    private void bindViews() {
        ButterKnife.inject(this);
    }

    private void initInjector() {
        // The activity graph extends the application graph with an ActivityModule built from this
        // activity; the graph is assigned before inject(this) uses it.
        graph = ((MmdApplication) getApplication()).getApplicationGraph().plus(new ActivityModule(this));
        inject(this);
    }

}
