/*
 * Hosts the map fragment for a list of places in a city, with an optional menu action that opens
 * an external maps app with directions to the first place. onCreate reads the intent extras and
 * builds the action bar title. It then either adds a new map fragment from the object graph or,
 * after a restore, finds the existing one by tag and takes the saved places. onResume hands the
 * places to the fragment each time, and onSaveInstanceState stores them for the next restore.
 */
package com.taltator.android.mmd.presentation.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.taltator.android.mmd.R;
import com.taltator.android.mmd.data.model.City;
import com.taltator.android.mmd.data.model.Place;
import com.taltator.android.mmd.presentation.view.fragment.MapBaseFragment;
import com.taltator.android.mmd.util.LayoutUtil;
import com.taltator.android.mmd.util.SvgUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class MapActivity extends BaseActivity {

    MapBaseFragment fragment;
    City city;
    private boolean showDirections;
    private List<Place> places = new ArrayList<>();

    /**
     * The places are copied into an ArrayList because the extra requires one, and the flag
     * controls the directions menu item.
     */
    public static Intent newIntent(Context context, List<Place> places, boolean shouldShowDirectionsMenu, City city) {
        Intent intent = new Intent(context, MapActivity.class);
        intent.putExtra("extra:city", city);
        intent.putParcelableArrayListExtra("extra:places", new ArrayList<>(places));
        intent.putExtra("extra:show_directions", shouldShowDirectionsMenu);
        return intent;
    }

    /**
     * Extras missing from the intent leave places empty and showDirections false; this must run
     * before bindViews, which reads places and city.
     */
    private void readExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("extra:places")) {
                places.addAll(extras.<Place>getParcelableArrayList("extra:places"));
            }
            if (extras.containsKey("extra:show_directions")) {
                showDirections = extras.getBoolean("extra:show_directions");
            }
            city = extras.getParcelable("extra:city");
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readExtras();
        inflateContentView(R.layout.activity_map_host, true);
        bindViews();
        // A fresh start creates the fragment; on restore the fragment manager has already
        // re-created it, so it is looked up by the same tag.
        if (savedInstanceState == null) {
            fragment = getObjectGraph().get(MapBaseFragment.class);
            getSupportFragmentManager().beginTransaction().
                    add(R.id.flContent, fragment, MapBaseFragment.class.getSimpleName()).commit();
        } else {
            // the saved places replace the ones read from the intent
            places.clear();
            places.addAll(savedInstanceState.<Place>getParcelableArrayList("extra:places"));
            fragment = (MapBaseFragment) getSupportFragmentManager().findFragmentByTag(MapBaseFragment.class.getSimpleName());
        }
        // The first argument is true only when there is more than one place.
        analytics.trackMapOpened(places.size() > 1, city.getName());
    }

    protected void bindViews() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(SvgUtil.getDrawable(R.raw.ic_angle_back,
                LayoutUtil.dpToPx(appContext, 16),
                LayoutUtil.dpToPx(appContext, 16), 0));
        // A single place titles the screen with its own name, while zero or several places use the
        // city name.
        if (places.size() == 1) {
            setStyledTitle(places.get(0).getName());
        } else {
            setStyledTitle(city.getName());
        }
        getSupportActionBar().setDisplayShowHomeEnabled(false);
    }

    /**
     * Runs on every resume, so the fragment receives the places again and reloads, for example
     * after returning from another app.
     */
    @Override protected void onResume() {
        super.onResume();
        fragment.showPlaces(places);
        fragment.reloadData();
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList("extra:places", new ArrayList<>(places));
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        boolean success = super.onCreateOptionsMenu(menu);
        // The item appears only when the intent asked for it and some installed app handles geo
        // URIs.
        if (showDirections && canOpenMaps()) {
            getMenuInflater().inflate(R.menu.map, menu);
            MenuItem directionItem = menu.findItem(R.id.action_directions);
            if (directionItem != null) {
                int iconSize = getResources().getDimensionPixelOffset(R.dimen.menu_icon_size);
                directionItem.setIcon(SvgUtil.getDrawable(R.raw.ic_directions, iconSize, iconSize, 0));
            }
        }
        // The superclass result is returned whether or not the map menu was added.
        return success;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        boolean success = false;

        switch (item.getItemId()) {
        case android.R.id.home: {
            onBackPressed();
            success = true;
            break;
        }
        case R.id.action_directions: {
            // Directions and the analytics event both use the first place.
            openDirections();
            analytics.trackDirectionsClicked(places.get(0).getName());
            success = true;
            break;
        }
        default:
            success = super.onOptionsItemSelected(item);
        }
        return success;
    }

    private void openDirections() {
        try {
            // open Maps with directions to given place
            Place place = places.get(0);
            List coordinates = place.getGeoData().getGeometry().getCoordinates();

            // Locale.ENGLISH keeps a dot as the decimal separator; %f prints six decimals, so
            // coordinates 2.5 and 41.3 give geo:0,0?q=2.500000,41.300000 followed by the name in
            // parentheses.
            String uriString = String.format(Locale.ENGLISH, "geo:0,0?q=%f,%f (%s)", coordinates.get(0),
                    coordinates.get(1), place.getName());

            Intent mapsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uriString));
            startActivity(mapsIntent);
        } catch (Exception e) {
            Timber.d(e, "Failed to show directions");
        }
    }

    private boolean canOpenMaps() {
        Intent mapsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0"));
        PackageManager packageManager = getPackageManager();
        // MATCH_DEFAULT_ONLY counts only activities that startActivity could pick for this
        // implicit intent.
        List<ResolveInfo> intentActivities = packageManager.queryIntentActivities(mapsIntent, PackageManager.MATCH_DEFAULT_ONLY);
        return !intentActivities.isEmpty();
    }
}
