/*
 * Checks the map screens under Robolectric. It covers which map activity the day editor opens,
 * MapActivity's title and directions menu, and what MapActivity asks of the Google map. Because
 * Play services are absent, PlayServices installs an InvocationHandler into a static field of the
 * maps library, and that handler records every call as a Call. Tests then filter the recorded
 * calls by name and unwrap camera moves into the factory calls behind them. After each test the
 * field is set back to null, so a test that does not install it runs without Play services. The
 * Amazon screen is checked through its MapView overlays, centre and zoom.
 */
package com.taltator.android.mmd.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ComponentName;
import android.location.Location;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.amazon.geo.maps.GeoPoint;
import com.amazon.geo.maps.MapView;
import com.amazon.geo.maps.Overlay;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzt;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.zzap;
import com.google.android.gms.maps.internal.zzbz;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.taltator.android.mmd.AppTest;
import com.taltator.android.mmd.R;
import com.taltator.android.mmd.data.model.City;
import com.taltator.android.mmd.data.model.GeoData;
import com.taltator.android.mmd.data.model.Place;
import com.taltator.android.mmd.data.model.Transit;
import com.taltator.android.mmd.presentation.view.activity.DayEditActivity;
import com.taltator.android.mmd.presentation.view.activity.MapActivity;
import com.taltator.android.mmd.presentation.view.activity.MapAmazonActivity;
import com.taltator.android.mmd.presentation.view.custom.AmazonMapItemOverlay;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

/**
 * The map screens: which one the navigator opens, MapActivity's title and directions, the Google
 * map's markers, camera, routes and my-location, and the Amazon map's overlay.
 */
@RunWith(RobolectricTestRunner.class)
public class MapTest {

    /**
     * Place coordinates are stored as floats, so assertAt allows twice this, about 2e-5 degrees,
     * for the widening.
     */
    private static final double E5 = 1e-5;
    private final City city = new City();

    {
        // Set in an instance initializer, which runs before the place fields below because Java
        // runs initializers in textual order.
        city.setId(1);
        city.setName("Kyoto");
    }
    /**
     * The temple leg is walked and the market leg goes by bus. The garden, the last stop, has no
     * transit.
     */
    private final Place temple = place(1, "Temple", 35.039f, 135.729f, "walking");
    private final Place market = place(2, "Market", 35.005f, 135.765f, "bus");
    private final Place garden = place(3, "Garden", 35.027f, 135.798f, null);

    @BeforeClass public static void server() {
        AppTest.server();
    }

    /**
     * Clears what PlayServices.install set, so the next test starts without it.
     */
    @After public void noPlayServices() {
        ReflectionHelpers.setStaticField(zzbz.class, "zzcl", null);
    }

    @Test public void dayEditorOpensTheMapScreenOfTheDevice() throws Exception {
        Activity dayEditor = Robolectric.buildActivity(DayEditActivity.class,
                DayEditActivity.createIntent(RuntimeEnvironment.getApplication(), city, false)).setup().visible().get();
        // the map opens once the day's places have loaded
        AppTest.waitUntil(() -> shadowOf(dayEditor).clickMenuItem(R.id.menu_map)
                && shadowOf(dayEditor).peekNextStartedActivity() != null);
        Intent map = shadowOf(dayEditor).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        List<Place> places = map.getParcelableArrayListExtra("extra:places");
        assertEquals(Arrays.asList(Place.MORNING_TYPE, Place.AFTERNOON_TYPE, Place.EVENING_TYPE),
                places.stream().map(Place::getTimeOfDayType).collect(Collectors.toList()));
        assertFalse(map.getBooleanExtra("extra:show_directions", true));

        // With the manufacturer set to Amazon, the same action starts MapAmazonActivity with the
        // same places.
        ShadowBuild.setManufacturer("Amazon");
        shadowOf(dayEditor).clickMenuItem(R.id.menu_map);
        Intent amazon = shadowOf(dayEditor).getNextStartedActivity();
        assertEquals(MapAmazonActivity.class.getName(), amazon.getComponent().getClassName());
        assertEquals(places, amazon.getParcelableArrayListExtra("extra:places"));
    }

    @Test public void titleAndDirectionsToTheFirstPlace() {
        // A day map is titled with the city name and a place map with the place name. Without a
        // geo handler, neither map offers directions.
        assertEquals("Kyoto", open(dayMap(temple, market)).get().getSupportActionBar().getTitle().toString());
        MapActivity noMapsApp = open(placeMap(temple)).get();
        assertEquals("Temple", noMapsApp.getSupportActionBar().getTitle().toString());
        assertNull(menuItem(noMapsApp, R.id.action_directions));

        // Registers a placeholder activity that handles geo: view intents. After that, only the
        // place map offers directions.
        IntentFilter geo = new IntentFilter(Intent.ACTION_VIEW);
        geo.addCategory(Intent.CATEGORY_DEFAULT);
        geo.addDataScheme("geo");
        ComponentName mapsApp = new ComponentName("maps.app", "maps.app.Directions");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(mapsApp);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(mapsApp, geo);
        assertNull(menuItem(open(dayMap(temple, market)).get(), R.id.action_directions));
        MapActivity placeMap = open(placeMap(temple)).get();
        assertNotNull(menuItem(placeMap, R.id.action_directions));
        assertTrue(shadowOf(placeMap).clickMenuItem(R.id.action_directions));
        Intent directions = shadowOf(placeMap).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, directions.getAction());
        // 35.039f widened to double is 35.0390014..., and 135.729f is 135.7290039..., which give
        // the six-decimal values in the query.
        assertEquals(Uri.parse("geo:0,0?q=35.039001,135.729004 (Temple)"), directions.getData());
    }

    /**
     * Three places give two legs, so two polylines mark the point where drawing has finished.
     */
    @Test public void markersCameraRoutesAndMyLocationOnTheGoogleMap() throws Exception {
        PlayServices services = PlayServices.install(false);
        MapActivity activity = open(dayMap(temple, market, garden)).get();
        AppTest.waitUntil(() -> services.calls("addPolyline").size() == 2);

        List<MarkerOptions> markers = services.calls("addMarker").stream()
                .map(call -> (MarkerOptions) call.args[0]).collect(Collectors.toList());
        assertEquals(Arrays.asList("Temple", "Market", "Garden"),
                markers.stream().map(MarkerOptions::getTitle).collect(Collectors.toList()));
        assertEquals(market.getLongitude(), markers.get(1).getPosition().longitude, E5);
        // The app's info window adapter is taken out of the wrapper it was registered in. It is
        // fed a Marker whose delegate proxy answers getTitle with the market's title and every
        // other call with its snippet.
        GoogleMap.InfoWindowAdapter adapter = held(services.calls("setInfoWindowAdapter").get(0).args[0],
                GoogleMap.InfoWindowAdapter.class);
        View window = adapter.getInfoContents(new Marker(proxy(zzt.class,
                (proxy, method, args) -> method.getName().equals("getTitle") ? markers.get(1).getTitle() : markers.get(1).getSnippet())));
        assertEquals("Market", ((TextView) window.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Market street", ((TextView) window.findViewById(R.id.tv_poi_street_name)).getText().toString());

        // The last camera move fits the bounds to the map view's size. South is the market at
        // 35.005, west the temple at 135.729, north the temple at 35.039, and east the garden at
        // 135.798.
        Call fit = services.camera("moveCamera").get(services.camera("moveCamera").size() - 1);
        assertEquals("newLatLngBoundsWithSize", fit.name);
        View mapView = activity.findViewById(R.id.mapView);
        assertEquals(Arrays.asList(mapView.getWidth(), mapView.getHeight()), Arrays.asList(fit.args[1], fit.args[2]));
        assertTrue(mapView.getWidth() > 0);
        assertBounds(market.getLatitude(), temple.getLongitude(), temple.getLatitude(), garden.getLongitude(), fit.args[0]);

        // Each leg is found by its colour: orange for the first leg and dark blue for the second.
        PolylineOptions first = route(services, activity.getResources().getColor(R.color.color_lp_orange));
        PolylineOptions second = route(services, activity.getResources().getColor(R.color.color_lp_dark_blue));
        List<LatLng> walk = first.getPoints();
        List<LatLng> ride = second.getPoints();
        assertAt(temple.getLatitude(), temple.getLongitude(), walk.get(0));
        assertAt(market.getLatitude(), market.getLongitude(), walk.get(walk.size() - 1));
        assertAt(garden.getLatitude(), garden.getLongitude(), ride.get(ride.size() - 1));
        // walking from the temple goes straight; from the market the bus (driving) turns once
        assertAt((temple.getLatitude() + market.getLatitude()) / 2, (temple.getLongitude() + market.getLongitude()) / 2,
                walk.get(walk.size() / 2));
        assertAt(garden.getLatitude(), market.getLongitude(), ride.get(ride.size() / 2));

        // The position button turns on my-location. A user at 34.985, south of every place, lowers
        // only the south edge of the animated bounds.
        activity.findViewById(R.id.ibPosition).performClick();
        assertEquals(true, services.calls("setMyLocationEnabled").get(0).args[0]);
        Location user = new Location("gps");
        user.setLatitude(34.985);
        user.setLongitude(135.758);
        held(services.calls("setOnMyLocationChangeListener").get(0).args[0], GoogleMap.OnMyLocationChangeListener.class)
                .onMyLocationChange(user);
        assertBounds(34.985, temple.getLongitude(), temple.getLatitude(), garden.getLongitude(),
                services.camera("animateCamera").get(0).args[0]);
    }

    @Test public void onePlaceIsShownAtZoom16() throws Exception {
        PlayServices services = PlayServices.install(false);
        open(placeMap(temple));
        List<Call> moves = services.camera("moveCamera");
        // With one place, a bounds move is followed by zoomTo 16. The Calls are compared as
        // strings because their args are arrays.
        assertEquals(new Call("zoomTo", 16f).toString(), moves.get(moves.size() - 1).toString());
        assertEquals("newLatLngBoundsWithSize", moves.get(moves.size() - 2).name);
    }

    @Test public void routesThatComeBeforeTheMapAreDrawnWhenItIsReady() throws Exception {
        // In deferred mode, getMapAsync callbacks wait until ready(), so route answers arrive
        // while no map exists.
        PlayServices services = PlayServices.install(true);
        MapActivity activity = open(dayMap(temple, market, garden)).get();
        activity.findViewById(R.id.ibPosition).performClick();
        // the map's own request and one per route answer
        AppTest.waitUntil(() -> services.pending.size() == 3);
        assertTrue(services.calls("addPolyline").isEmpty());

        // Once the map is handed over, the three markers and both queued routes are drawn.
        services.ready();
        assertEquals(3, services.calls("addMarker").size());
        assertEquals(2, services.calls("addPolyline").size());
    }

    /**
     * With no service installed, the map callback never comes. After a recreate, the activity must
     * still not be finishing.
     */
    @Test public void withoutPlayServicesTheMapNeverComesAndTheScreenStaysUp() {
        ActivityController<MapActivity> controller = open(dayMap(temple, market, garden));
        controller.recreate();
        assertFalse(controller.get().isFinishing());
    }

    /**
     * One overlay per place, in place order. 35005000 is the market's 35.005 latitude scaled by
     * 1e6.
     */
    @Test public void amazonMapHasOneItemPerPlaceAroundTheirCentre() {
        MapAmazonActivity activity = Robolectric.buildActivity(MapAmazonActivity.class, MapAmazonActivity.createIntent(
                RuntimeEnvironment.getApplication(), Arrays.asList(temple, market, garden), city)).setup().visible().get();
        MapView mapView = activity.findViewById(R.id.mapview);
        List<Overlay> overlays = mapView.getOverlays();
        assertEquals(3, overlays.size());
        assertEquals("Market", ((AmazonMapItemOverlay) overlays.get(1)).getItem(0).getTitle());
        assertEquals(35005000, ((AmazonMapItemOverlay) overlays.get(1)).getItem(0).getPoint().getLatitudeE6(), 1);
        GeoPoint centre = mapView.getMapCenter();
        // The centre sits midway between the extreme coordinates. Latitude runs from the market in
        // the south to the temple in the north, and longitude from the temple in the west to the
        // garden in the east.
        assertEquals(((double) temple.getLatitude() + market.getLatitude()) / 2 * 1e6, centre.getLatitudeE6(), 1);
        assertEquals(((double) temple.getLongitude() + garden.getLongitude()) / 2 * 1e6, centre.getLongitudeE6(), 1);
        assertEquals(14, mapView.getZoomLevel());
        int[] mapAt = new int[2];
        mapView.getLocationInWindow(mapAt);
        // The map must start at or below the action bar, and the action bar must have a height.
        assertTrue(activity.getActionBar().getHeight() > 0 && mapAt[1] >= activity.getActionBar().getHeight());

        // With a single place, the Amazon map zooms to 16 instead of 14 and is titled with the
        // place name.
        MapAmazonActivity one = Robolectric.buildActivity(MapAmazonActivity.class, MapAmazonActivity.createIntent(
                RuntimeEnvironment.getApplication(), Arrays.asList(temple), city)).setup().get();
        assertEquals(16, ((MapView) one.findViewById(R.id.mapview)).getZoomLevel());
        assertEquals("Temple", one.getActionBar().getTitle().toString());
    }

    // ---- helpers

    /** The intents the navigator builds for the place screen and the day editor. */
    private Intent placeMap(Place place) {
        // The flag is true here and false in dayMap. Only the true case, with a geo handler
        // present, shows the directions item.
        return MapActivity.newIntent(RuntimeEnvironment.getApplication(), Arrays.asList(place), true, city);
    }

    private Intent dayMap(Place... places) {
        return MapActivity.newIntent(RuntimeEnvironment.getApplication(), Arrays.asList(places), false, city);
    }

    private static ActivityController<MapActivity> open(Intent intent) {
        ActivityController<MapActivity> controller = Robolectric.buildActivity(MapActivity.class, intent).setup().visible();
        // Idling runs the work posted during setup, such as map callbacks, before any assertion.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return controller;
    }

    private static android.view.MenuItem menuItem(MapActivity activity, int id) {
        // Looks the item up in the toolbar's menu and returns null when the screen did not add it.
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(id);
    }

    private static PolylineOptions route(PlayServices services, int colour) {
        // Returns the first polyline in that colour. get() throws if no polyline matches.
        return services.calls("addPolyline").stream().map(call -> (PolylineOptions) call.args[0])
                .filter(options -> options.getColor() == colour).findFirst().get();
    }

    private static void assertBounds(double south, double west, double north, double east, Object bounds) {
        assertAt(south, west, ((LatLngBounds) bounds).southwest);
        assertAt(north, east, ((LatLngBounds) bounds).northeast);
    }

    private static void assertAt(double latitude, double longitude, LatLng point) {
        assertEquals(latitude, point.latitude, 2 * E5);
        assertEquals(longitude, point.longitude, 2 * E5);
    }

    /**
     * Every place is typed as morning. The coordinates list is latitude and then longitude, and
     * the street is the name plus " street", for example "Market street".
     */
    private static Place place(int id, String name, float latitude, float longitude, String transitType) {
        Place place = new Place(id);
        place.setName(name);
        place.setPoiStreetName(name + " street");
        place.setTimeOfDayType(Place.MORNING_TYPE);
        GeoData geoData = new GeoData();
        geoData.setGeometry(new GeoData.Geometry());
        geoData.getGeometry().setCoordinates(new ArrayList<>(Arrays.asList(latitude, longitude)));
        place.setGeoData(geoData);
        if (transitType != null) {
            place.setTransit(new Transit());
            place.getTransit().setTransitType(transitType);
        }
        return place;
    }

    /** The object of this type a library wrapper holds (the app's listener inside a binder stub). */
    private static <T> T held(Object wrapper, Class<T> type) throws IllegalAccessException {
        for (Field field : wrapper.getClass().getDeclaredFields()) {
            if (field.getType() == type) {
                field.setAccessible(true);
                return type.cast(field.get(wrapper));
            }
        }
        throw new AssertionError(type + " not in " + wrapper);
    }

    private static <T> T proxy(Class<T> type, InvocationHandler handler) {
        // Builds a dynamic proxy implementing only the given interface, with every call going to
        // handler.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler));
    }

    /**
     * One recorded call. toString gives, for example, "zoomTo[16.0]", which tests compare when the
     * args are arrays.
     */
    static final class Call {
        final String name;
        final Object[] args;

        Call(String name, Object... args) {
            this.name = name;
            this.args = args;
        }

        @Override public String toString() {
            return name + Arrays.toString(args);
        }
    }

    /**
     * Google Play services' half of the map, which these machines lack, put where the maps library
     * (play-services-maps 17.0.0, whose inner names these are) looks for it. It records each call; an IObjectWrapper answer wraps the call that made it (so
     * a camera move holds its CameraUpdateFactory call), interfaces answer with more recorders, and
     * getMapAsync hands over a map at once or, deferred, on ready().
     */
    static final class PlayServices implements InvocationHandler {
        /**
         * Every recorded call, in order, including calls made on the nested proxies.
         */
        final List<Call> calls = new ArrayList<>();
        /**
         * getMapAsync callbacks that have not yet been handed a map.
         */
        final List<zzap> pending = new ArrayList<>();
        private final boolean deferred;

        private PlayServices(boolean deferred) {
            this.deferred = deferred;
        }

        static PlayServices install(boolean deferred) throws ClassNotFoundException {
            PlayServices services = new PlayServices(deferred);
            // Sets the library's static zzbm to false and points zzbz's zzcl at a proxy of the zze
            // interface that sends every call to this handler.
            ReflectionHelpers.setStaticField(MapsInitializer.class, "zzbm", false);
            ReflectionHelpers.setStaticField(zzbz.class, "zzcl",
                    proxy(Class.forName("com.google.android.gms.maps.internal.zze"), services));
            return services;
        }

        List<Call> calls(String name) {
            return calls.stream().filter(call -> call.name.equals(name)).collect(Collectors.toList());
        }

        /** The CameraUpdateFactory calls behind the camera moves of this kind. */
        List<Call> camera(String move) {
            // Each camera call's first argument is an IObjectWrapper made by invoke around the
            // factory Call that produced it, so unwrapping yields that Call.
            return calls(move).stream().map(call -> (Call) ObjectWrapper.unwrap((IObjectWrapper) call.args[0]))
                    .collect(Collectors.toList());
        }

        void ready() throws Exception {
            // Iterates over a copy, so a callback that adds to pending while the map is being
            // delivered does not break the loop.
            for (zzap callback : new ArrayList<>(pending)) {
                callback.zza(proxy(IGoogleMapDelegate.class, this));
            }
            pending.clear();
        }

        /**
         * Object methods are answered without being recorded: equals by identity, hashCode from
         * the handler, and a fixed toString.
         */
        @Override public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            Call call = new Call(method.getName(), args == null ? new Object[0] : args);
            if (method.getDeclaringClass() == Object.class) {
                return call.name.equals("equals") ? proxy == args[0] : call.name.equals("hashCode") ? hashCode() : "PlayServices";
            }
            calls.add(call);
            Class<?> type = method.getReturnType();
            // Queues the callback, then hands the map over right away unless delivery is deferred.
            if (call.name.equals("getMapAsync")) {
                pending.add((zzap) args[0]);
                if (!deferred) {
                    ready();
                }
                return null;
            } else if (call.name.equals("getView")) {
                return ObjectWrapper.wrap(new View(RuntimeEnvironment.getApplication()));
            } else if (type == IObjectWrapper.class) {
                return ObjectWrapper.wrap(call);
            } else if (type.isInterface()) {
                return proxy(type, this);
            }
            // A one-element array of a primitive type holds its default, so this returns a boxed 0
            // or false. Objects and void get null.
            return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
        }
    }
}
