/*
 * Drives the day editor under Robolectric the way the app reaches it. Each test builds a
 * DayChooserActivity for Lisbon, clicks its add card or day card, and starts DayEditActivity from
 * the intent the chooser recorded. Drags, taps and shakes are dispatched as synthetic touch and
 * sensor events, and the main looper is advanced by hand. AppTest.settle and waitUntil let
 * background lookups finish before the test checks cells, counters and transit lines. Every
 * controller goes into controllers so close() can tear it down, and billing is reset before each
 * test, which the premium-lock assertions depend on.
 */
package com.taltator.android.mmd.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.vending.billing.InAppBillingService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.taltator.android.mmd.AppTest;
import com.taltator.android.mmd.R;
import com.taltator.android.mmd.data.cache.DayCache;
import com.taltator.android.mmd.data.model.City;
import com.taltator.android.mmd.data.model.Day;
import com.taltator.android.mmd.data.model.Place;
import com.taltator.android.mmd.presentation.adapter.PlaceAdapter;
import com.taltator.android.mmd.presentation.view.activity.DayChooserActivity;
import com.taltator.android.mmd.presentation.view.activity.DayEditActivity;
import com.taltator.android.mmd.presentation.view.activity.MapActivity;
import com.taltator.android.mmd.presentation.view.activity.PlaceActivity;
import com.taltator.android.mmd.presentation.view.activity.SharingActivity;
import com.taltator.android.mmd.presentation.view.custom.SnapHListView;
import com.taltator.android.mmd.util.transforms.RoundedTransformation;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import it.sephiroth.android.library.widget.HListView;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The day editor, opened from the day chooser's add card or day card of Lisbon, whose
 * bundled places are: morning 11, 14, 17 (premium); afternoon 12, 15, 18; evening 13, 16, 19.
 */
@RunWith(RobolectricTestRunner.class)
public class DayEditTest {

    /**
     * The application context, shared by every DayCache built here and by the expected-string
     * lookups.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Holds the chooser and editor controllers of the running test, in creation order, so that
     * close() can end each one.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @BeforeClass public static void server() {
        AppTest.server();
    }

    @Before public void unpaid() {
        InAppBillingService.reset();
    }

    /**
     * Runs pause, stop and destroy in lifecycle order for every controller, including the chooser,
     * so no activity is left resumed when the next test begins.
     */
    @After public void close() {
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * A new day selects the first place of each time slot. The counters read as "n/3" because each
     * slot bundles three places.
     */
    @Test public void newDayStartsOnFirstPlacesAndEachEndlessListSnapsToOnePlace() throws Exception {
        DayEditActivity editor = openNewDay(chooser());
        assertSelected(editor, R.id.lvMorning, R.id.tvMorningCount, "Castle Hill Lookout", 1);
        assertSelected(editor, R.id.lvAfternoon, R.id.tvAfternoonCount, "Ribeira Food Market", 1);
        assertSelected(editor, R.id.lvEvening, R.id.tvEveningCount, "Fado Cellar", 1);

        // Moving the content right by one place, starting from place 1, reveals the place before
        // it, which wraps to place 3. The morning places are 11, 14, 17, so place 3 is 17.
        drag(editor, R.id.lvMorning, 200);  // left of the first place: wraps to the last one
        assertSelected(editor, R.id.lvMorning, R.id.tvMorningCount, "Old Quarter Bakery Walk", 3);
        // From place 3, two leftward drags step forward 3 -> 1 -> 2, so the wrap also works in the
        // forward direction.
        drag(editor, R.id.lvMorning, -200);
        drag(editor, R.id.lvMorning, -200);
        assertSelected(editor, R.id.lvMorning, R.id.tvMorningCount, "Riverside Tile Museum", 2);
        drag(editor, R.id.lvEvening, -100);  // less than half a place: back onto the same one
        assertSelected(editor, R.id.lvEvening, R.id.tvEveningCount, "Fado Cellar", 1);
    }

    /**
     * The saved day is written before the chooser is built, so the chooser shows it as an llDay
     * card. Places 14, 18 and 16 are second, third and second in their slots, which gives counters
     * 2, 3 and 2.
     */
    @Test public void dayCardOpensTheSavedPlacesWithTheTransitBetweenThem() throws Exception {
        new DayCache(context, new ObjectMapper()).saveDay(day(14, 18, 16));
        DayChooserActivity chooser = chooser();
        chooser.findViewById(R.id.llDay).performClick();
        DayEditActivity editor = open(shadowOf(chooser).getNextStartedActivity());
        assertSelected(editor, R.id.lvMorning, R.id.tvMorningCount, "Riverside Tile Museum", 2);
        assertSelected(editor, R.id.lvAfternoon, R.id.tvAfternoonCount, "Hillside Bookshop Lane", 3);
        assertSelected(editor, R.id.lvEvening, R.id.tvEveningCount, "Sunset Terrace", 2);

        // The transit line sits in a slot's cell and describes the trip to the next slot's
        // selected place. Here the trip is morning 14 to afternoon 18, 18 minutes, and it has a
        // leading icon.
        TextView morning = transitLine(editor, R.id.lvMorning);  // TransitDescription 14 -> 18: tram, 18 min
        assertEquals(context.getString(R.string.place_transit_duration_and_name, 18, "Hillside Bookshop Lane"),
                morning.getText().toString());
        assertNotNull(morning.getCompoundDrawables()[0]);
        assertEquals(context.getString(R.string.place_transit_duration_and_name, 3, "Sunset Terrace"),
                transitLine(editor, R.id.lvAfternoon).getText().toString());
        // The evening is the last slot, so there is no next place and its transit line is hidden.
        assertEquals(View.GONE, transitLine(editor, R.id.lvEvening).getVisibility());

        // Dragging the afternoon forward from place 18 (third) wraps to 12 (first). The morning
        // line is looked up again and now reads 20 minutes to Ribeira Food Market.
        drag(editor, R.id.lvAfternoon, -200);  // a new afternoon place: the morning line follows it
        assertEquals(context.getString(R.string.place_transit_duration_and_name, 20, "Ribeira Food Market"),
                transitLine(editor, R.id.lvMorning).getText().toString());
    }

    /**
     * The header icon opens the search panel. The advance lets the panel's posted work run before
     * its visibility is checked.
     */
    @Test public void searchListsTheCitysMatchesAndPickingOneSelectsIt() throws Exception {
        DayEditActivity editor = openNewDay(chooser());
        editor.findViewById(R.id.ivHeaderIcon).performClick();
        advance(1000);
        View panel = editor.findViewById(R.id.flSearch);
        assertEquals(View.VISIBLE, panel.getVisibility());

        EditText box = (EditText) editor.findViewById(R.id.etSearch);
        ListView results = (ListView) editor.findViewById(R.id.lvSearchResults);
        box.setText("garden");  // Kyoto and Vancouver have gardens too
        AppTest.waitUntil(() -> results.getVisibility() == View.VISIBLE);
        // Only the open city's places are searched, so one match comes back even though other
        // cities also have a garden.
        assertEquals(1, results.getAdapter().getCount());
        assertEquals("Monastery Gardens", ((Place) results.getAdapter().getItem(0)).getName());

        // Picking a result closes the panel and selects place 15 in the afternoon. Place 15 is the
        // second afternoon place, so the counter reads 2.
        results.performItemClick(null, 0, 0);
        advance(2000);
        assertEquals(View.GONE, panel.getVisibility());
        assertSelected(editor, R.id.lvAfternoon, R.id.tvAfternoonCount, "Monastery Gardens", 2);

        editor.findViewById(R.id.ivHeaderIcon).performClick();
        // The wait is on the first item rather than on visibility, because the list stays visible
        // while it still holds the earlier gardens result.
        box.setText("market");  // the list still shows the gardens until the market comes back
        AppTest.waitUntil(() -> "Ribeira Food Market".equals(((Place) results.getAdapter().getItem(0)).getName()));
        // Clearing empties the box and hides the results. Back then closes the panel.
        editor.findViewById(R.id.ibSearchClear).performClick();
        AppTest.waitUntil(() -> results.getVisibility() == View.GONE);
        assertEquals("", box.getText().toString());
        editor.findViewById(R.id.ibSearchBack).performClick();
        advance(1000);
        assertEquals(View.GONE, panel.getVisibility());
    }

    /**
     * The bitmap passed into RoundedTransformation through a pool-backed BitmapResource must still
     * be unrecycled after transform returns.
     */
    @Test public void roundingASearchPhotoLeavesTheLoadedBitmapToGlidesPool() {
        Context context = RuntimeEnvironment.getApplication();
        Bitmap loaded = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        new RoundedTransformation(context, 4, 0)
                .transform(BitmapResource.obtain(loaded, Glide.get(context).getBitmapPool()), 40, 40);
        assertFalse(loaded.isRecycled());
    }

    /**
     * The controller is built step by step, rather than with setup(), so that the accelerometer
     * can be added after create() and before start() and resume().
     */
    @Test public void firstShakePicksRandomPlacesAndTheSelectionFollows() throws Exception {
        ActivityController<DayEditActivity> controller =
                Robolectric.buildActivity(DayEditActivity.class, addDayIntent(chooser())).create();
        DayEditActivity editor = controller.get();
        SensorManager sensors = (SensorManager) editor.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        controllers.add(controller.start().postCreate(null).resume().visible());
        AppTest.waitUntil(() -> text(editor, R.id.tvEveningCount).endsWith("3"));
        // The editor's random field is replaced with a fixed seed once its places have loaded, so
        // the shake's picks repeat from run to run.
        Field random = DayEditActivity.class.getDeclaredField("random");
        random.setAccessible(true);
        random.set(editor, new Random(8));

        // The three-second advance lets the lists scroll to their picks, and settleTransits lets
        // the transit lookups return.
        shake(sensors);
        advance(3000);
        settleTransits();
        int[] lists = {R.id.lvMorning, R.id.lvAfternoon, R.id.lvEvening};
        int[] counts = {R.id.tvMorningCount, R.id.tvAfternoonCount, R.id.tvEveningCount};
        String[] picked = new String[3];
        boolean moved = false;
        // Each list must rest exactly on a cell, with left at 0, and its counter must match the
        // shown index plus one. moved requires at least one list to have left its first place.
        for (int i = 0; i < 3; i++) {
            Shown shown = shown(editor, lists[i]);
            assertEquals(0, shown.cell.getLeft());
            assertTrue(text(editor, counts[i]) + " " + shown.name, text(editor, counts[i]).endsWith((shown.index + 1) + "/3"));
            picked[i] = shown.name;
            moved |= shown.index != 0;
        }
        assertTrue(moved);

        // A second shake must leave every list on the place the first shake picked.
        shake(sensors);  // only the first shake plays
        advance(3000);
        for (int i = 0; i < 3; i++) {
            assertEquals(picked[i], shown(editor, lists[i]).name);
        }
    }

    /**
     * Calls onItemSnapped directly so that several selections fire back to back. The afternoon is
     * held at 0, Ribeira, and each evening name pairs with its minutes from Ribeira.
     */
    @Test public void quickSnapsEndOnTheTransitOfTheLastSelection() throws Exception {
        DayEditActivity editor = openNewDay(chooser());
        SnapHListView morning = (SnapHListView) editor.findViewById(R.id.lvMorning);
        SnapHListView afternoon = (SnapHListView) editor.findViewById(R.id.lvAfternoon);
        SnapHListView evening = (SnapHListView) editor.findViewById(R.id.lvEvening);
        String[] eveningNames = {"Fado Cellar", "Sunset Terrace", "Harbour Seafood House"};
        int[] minutesFromRibeira = {13, 6, 3};
        // Look-ups only overtake one another when the queue runs them side by side, so the two
        // quick selections (each snapping all three lists, as a shake does) are made ten times.
        for (int round = 0; round < 10; round++) {
            // Round r picks r % 3 and then (r + 1) % 3. For example, round 0 picks 0 and then 1,
            // so the afternoon line must read 6 minutes to Sunset Terrace.
            int last = (round + 1) % 3;
            for (int pick : new int[] {round % 3, last}) {
                editor.onItemSnapped(pick, morning);
                editor.onItemSnapped(0, afternoon);
                editor.onItemSnapped(pick, evening);
            }
            // After settling, the afternoon line must describe the last selection, even if an
            // earlier lookup finished after it.
            settleTransits();
            assertEquals("round " + round, context.getString(R.string.place_transit_duration_and_name,
                    minutesFromRibeira[last], eveningNames[last]), transitLine(editor, R.id.lvAfternoon).getText().toString());
        }
    }

    /**
     * The tap lands in the leftmost cell, which is the selected one. The place screen receives the
     * slot type and the zero-based position.
     */
    @Test public void tappingASelectedPlaceOpensItAndItsResultIsSelected() throws Exception {
        DayEditActivity editor = openNewDay(chooser());
        tap(editor, R.id.lvAfternoon);
        Intent place = shadowOf(editor).getNextStartedActivity();
        assertEquals(PlaceActivity.class.getName(), place.getComponent().getClassName());
        assertEquals("Afternoon", place.getStringExtra("extra:type"));
        assertEquals(0, place.getIntExtra("extra:position", -1));

        // Delivering place 15 as an OK result selects it in the afternoon. The morning line is
        // then looked up again and reads 30 minutes to Monastery Gardens.
        Intent result = new Intent().putExtra("extra:place_id", 15).putExtra("extra:type", "Afternoon");
        shadowOf(editor).receiveResult(place, Activity.RESULT_OK, result);
        settleTransits();
        assertSelected(editor, R.id.lvAfternoon, R.id.tvAfternoonCount, "Monastery Gardens", 2);
        assertEquals(context.getString(R.string.place_transit_duration_and_name, 30, "Monastery Gardens"),
                transitLine(editor, R.id.lvMorning).getText().toString());

        // Dragging right wraps the morning to place 17, the premium place. That cell shows the
        // lock, and tapping it sends position 2, zero-based.
        drag(editor, R.id.lvMorning, 200);  // the premium place of still-locked Lisbon
        assertEquals(View.VISIBLE, cell(editor, R.id.lvMorning).findViewById(R.id.ivLock).getVisibility());
        assertEquals(View.GONE, cell(editor, R.id.lvAfternoon).findViewById(R.id.ivLock).getVisibility());
        tap(editor, R.id.lvMorning);
        place = shadowOf(editor).getNextStartedActivity();
        assertEquals("Morning", place.getStringExtra("extra:type"));
        assertEquals(2, place.getIntExtra("extra:position", -1));
    }

    /**
     * The afternoon drag moves 12 to 15, so the saved ids are 11, 15 and 13 for city 0.
     */
    @Test public void doneSavesTheDayAndTheChooserListsIt() throws Exception {
        DayChooserActivity chooser = chooser();
        Intent intent = addDayIntent(chooser);
        DayEditActivity editor = open(intent);
        drag(editor, R.id.lvAfternoon, -200);
        shadowOf(editor).clickMenuItem(R.id.menu_done);
        AppTest.waitUntil(() -> shadowOf(editor).getResultCode() == Activity.RESULT_OK);
        List<Day> days = new DayCache(context, new ObjectMapper()).getDays(0);
        assertEquals(1, days.size());
        Day saved = days.get(0);
        assertEquals(0, saved.getCityId());
        assertNotNull(saved.getName());
        assertEquals(11, saved.getMorningPlaceId());
        assertEquals(15, saved.getAfternoonPlaceId());
        assertEquals(13, saved.getEveningPlaceId());

        // After saving, the front photo panel appears, and closing it finishes the editor. The
        // chooser is then fed the OK result and must list the saved day.
        AppTest.waitUntil(() -> editor.findViewById(R.id.flFrontPhoto).getVisibility() == View.VISIBLE);
        editor.findViewById(R.id.ibFrontPhotoClose).performClick();
        assertTrue(editor.isFinishing());
        shadowOf(chooser).receiveResult(intent, Activity.RESULT_OK, null);
        AppTest.waitUntil(() -> chooser.getDays().size() == 1);
        assertEquals(saved.getId(), chooser.getDays().get(0).getId());

        // With a day already made, locked Lisbon offers the purchase on done and saves nothing.
        DayEditActivity second = open(addDayIntent(chooser));
        // On the second done, the page overlay appears. The settle gives any save a chance to run
        // before the cache is checked, and the cache must still hold one day.
        shadowOf(second).clickMenuItem(R.id.menu_done);
        AppTest.waitUntil(() -> second.findViewById(R.id.flPageOverlay).getVisibility() == View.VISIBLE);
        AppTest.settle();
        assertEquals(1, new DayCache(context, new ObjectMapper()).getDays(0).size());
        assertNotEquals(Activity.RESULT_OK, shadowOf(second).getResultCode());
    }

    /**
     * The evening drag moves 13 to 16. The map intent must carry 11, 12 and 16 in morning,
     * afternoon, evening order.
     */
    @Test public void mapActionOpensTheMapWithTheSelectedPlaces() throws Exception {
        DayEditActivity editor = openNewDay(chooser());
        drag(editor, R.id.lvEvening, -200);
        shadowOf(editor).clickMenuItem(R.id.menu_map);
        Intent map = shadowOf(editor).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        List<Place> places = map.getParcelableArrayListExtra("extra:places");
        assertEquals(3, places.size());
        assertEquals(11, places.get(0).getId());
        assertEquals(12, places.get(1).getId());
        assertEquals(16, places.get(2).getId());
    }

    /**
     * The morning drag selects 14, so the shared photo URL is place 14's at 1000 by 1000. A stale
     * file is planted first to show that sharing clears the shareImg folder.
     */
    @Test public void shareSendsTheDayWithAFreshScreenshot() throws Exception {
        DayEditActivity editor = openNewDay(chooser());
        drag(editor, R.id.lvMorning, -200);
        File dir = new File(editor.getExternalFilesDir(null), "shareImg");
        dir.mkdirs();
        File stale = new File(dir, "old.jpg");
        assertTrue(stale.createNewFile());

        shadowOf(editor).clickMenuItem(R.id.menu_share);
        Intent chooserIntent = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooserIntent.getAction());
        Intent send = chooserIntent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The message text is checked by its fixed part, a link, and an ending of "#LIS", the city
        // short name set in chooser().
        assertTrue(text, text.contains(context.getString(R.string.share_day_message, "")) && text.contains("http") && text.endsWith("#LIS"));
        assertEquals(new Place(14).getPhotoURL(1000, 1000), send.getStringExtra(SharingActivity.EXTRA_PHOTO_URL));

        // The new screenshot must be written into the same folder, and its first two bytes must be
        // 0xFF and 0xD8. An empty file would return -1 and fail.
        File image = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertEquals(dir, image.getParentFile());
        assertFalse(stale.exists());
        try (FileInputStream in = new FileInputStream(image)) {
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }
    }

    /**
     * The first back only closes the search and keeps the editor open. Home then finishes it
     * without an OK result.
     */
    @Test public void backClosesTheSearchThenLeavesWithoutSaving() throws Exception {
        DayEditActivity editor = openNewDay(chooser());
        editor.findViewById(R.id.ivHeaderIcon).performClick();
        advance(1000);
        editor.onBackPressed();
        advance(1000);
        assertEquals(View.GONE, editor.findViewById(R.id.flSearch).getVisibility());
        assertFalse(editor.isFinishing());

        shadowOf(editor).clickMenuItem(android.R.id.home);
        assertTrue(editor.isFinishing());
        assertNotEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // The settle lets any background work run before the cache is checked for no saved day.
        AppTest.settle();
        assertTrue(new DayCache(context, new ObjectMapper()).getDays(0).isEmpty());
    }

    // --- the app's own ways in ---

    private DayChooserActivity chooser() throws Exception {
        // Lisbon is city 0 with short name "LIS". The settle lets the chooser load before it is
        // used.
        City lisbon = new City();
        lisbon.setId(0);
        lisbon.setName("Lisbon");
        lisbon.setShortName("LIS");
        ActivityController<DayChooserActivity> controller = Robolectric.buildActivity(
                DayChooserActivity.class, DayChooserActivity.newIntent(context, lisbon)).setup().visible();
        controllers.add(controller);
        AppTest.settle();
        return controller.get();
    }

    /**
     * Clicking the add card records the editor intent. getNextStartedActivity returns that intent
     * and removes it from the queue.
     */
    private Intent addDayIntent(DayChooserActivity chooser) {
        chooser.findViewById(R.id.flAddDay).performClick();
        return shadowOf(chooser).getNextStartedActivity();
    }

    private DayEditActivity openNewDay(DayChooserActivity chooser) throws Exception {
        return open(addDayIntent(chooser));
    }

    /**
     * After setup, the editor waits until the evening counter ends in "3", which the counter only
     * does once all three slots have their places.
     */
    private DayEditActivity open(Intent intent) throws Exception {
        assertEquals(DayEditActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<DayEditActivity> controller =
                Robolectric.buildActivity(DayEditActivity.class, intent).setup().visible();
        controllers.add(controller);
        DayEditActivity editor = controller.get();
        AppTest.waitUntil(() -> text(editor, R.id.tvEveningCount).endsWith("3"));
        return editor;
    }

    /**
     * Builds an unsaved day for city 0 with the given place ids in morning, afternoon, evening
     * order, using a fixed value for the Day constructor.
     */
    private static Day day(int morning, int afternoon, int evening) {
        Day day = new Day(1420070400000L);
        day.setCityId(0);
        day.setName("Saved");
        day.setMorningPlaceId(morning);
        day.setAfternoonPlaceId(afternoon);
        day.setEveningPlaceId(evening);
        return day;
    }

    // --- gestures and what the screen shows ---

    private static void advance(long ms) {
        // Moves the main looper's clock forward by ms and runs every task that falls due along the
        // way.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Lets the selection's transit lookup come back and redraw the lines and counters. */
    private static void settleTransits() throws Exception {
        // Settling before and after the half-second advance lets the lookup return, then lets its
        // posted UI update run, then lets any work that update starts finish.
        AppTest.settle();
        advance(500);
        AppTest.settle();
    }

    /** A slow drag by dx pixels (positive drags the content right) and a release. */
    private static void drag(Activity editor, int listId, int dx) throws Exception {
        View list = editor.findViewById(listId);
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        float y = list.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100 * i, MotionEvent.ACTION_MOVE, x + dx * i / 10f, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_MOVE, x + dx, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 2100, MotionEvent.ACTION_UP, x + dx, y, 0));
        advance(1000);
        settleTransits();
    }

    /**
     * A 50 ms press at (100, 100), inside the leftmost cell, which counts as a tap on the selected
     * place.
     */
    private static void tap(Activity editor, int listId) {
        View list = editor.findViewById(listId);
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    /**
     * Sends ten accelerometer readings 50 ms apart, with timestamps in nanoseconds. The x value
     * alternates between +20 and -20 while z stays at 9.8.
     */
    private static void shake(SensorManager sensors) {
        Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        long start = SystemClock.elapsedRealtimeNanos();
        for (int i = 0; i < 10; i++) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(accelerometer).setTimestamp(start + i * 50_000_000L)
                    .setValues(new float[] {i % 2 == 0 ? 20f : -20f, 0f, 9.8f}).build());
        }
    }

    /**
     * Child 0 is the leftmost visible cell. After a snap, that cell is the selected place.
     */
    private static View cell(Activity editor, int listId) {
        return ((android.view.ViewGroup) editor.findViewById(listId)).getChildAt(0);
    }

    private static TextView transitLine(Activity editor, int listId) {
        return cell(editor, listId).findViewById(R.id.tvTransitDuration);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The place at the list's left edge, the one it has snapped to. */
    private static Shown shown(Activity editor, int listId) {
        HListView list = (HListView) editor.findViewById(listId);
        Shown shown = new Shown();
        shown.cell = list.getChildAt(0);
        shown.name = ((TextView) shown.cell.findViewById(R.id.tvName)).getText().toString();
        // Positions in the endless list run past the place count, so the modulo gives the place
        // index. For example, position 5 with 3 places gives index 2, and the counter should read
        // "3/3".
        shown.index = list.getFirstVisiblePosition() % ((PlaceAdapter) list.getAdapter()).getPlaceCount();
        return shown;
    }

    /**
     * Holds the leftmost cell together with the place name and place index read from it.
     */
    private static class Shown {
        View cell;
        String name;
        int index;
    }

    /**
     * A left of 0 means the list rests exactly on the cell. The counter must end with "n/3".
     */
    private void assertSelected(Activity editor, int listId, int countId, String name, int n) {
        View first = cell(editor, listId);
        assertEquals(0, first.getLeft());
        assertEquals(name, ((TextView) first.findViewById(R.id.tvName)).getText().toString());
        assertTrue(text(editor, countId), text(editor, countId).endsWith(n + "/3"));
    }
}
