/*
 * Robolectric tests for the place screen. Each test builds a Lisbon day in the day editor, taps
 * its morning row and starts PlaceActivity from the intent that tap produced, so the screen gets
 * the same extras it would get in the app: type, picture size and place id. Helpers open the
 * screen, run the main looper until its opening has played, and read views from the pager's
 * current page. The tests cover the move from the tapped picture to the pager, paging that wraps
 * round, the result returned on close, restoring state mid-opening, the page's texts and spans,
 * the offline map and its map launch, the premium cover, and the scrim that follows scrolling. The
 * IAPCache product list is shared by the whole process and is emptied around every test.
 */
package com.taltator.android.mmd.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltator.android.mmd.AppTest;
import com.taltator.android.mmd.R;
import com.taltator.android.mmd.data.cache.IAPCache;
import com.taltator.android.mmd.data.model.City;
import com.taltator.android.mmd.data.model.Day;
import com.taltator.android.mmd.data.model.Place;
import com.taltator.android.mmd.presentation.view.activity.DayEditActivity;
import com.taltator.android.mmd.presentation.view.activity.MapActivity;
import com.taltator.android.mmd.presentation.view.activity.PlaceActivity;

import it.sephiroth.android.library.widget.HListView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The place screen, opened the way the day editor opens it: a tap on the day's morning place.
 * Lisbon's morning places are, in the pager's order, Castle Hill Lookout (11), Riverside Tile
 * Museum (14) and the premium Old Quarter Bakery Walk (17).
 */
@RunWith(RobolectricTestRunner.class)
public class PlaceTest {

    /**
     * Runs once, before any activity is built, so the property is already set when a page first
     * asks for its map.
     */
    @BeforeClass
    public static void server() {
        // The stand-in server has no static maps: a map request fails there as it does offline.
        System.setProperty("mmd.staticMapUrl", AppTest.server().baseUrl() + "/staticmap?");
    }

    /**
     * Runs both before and after each test, so a city unlocked by one test cannot leak into the
     * next, whatever order JUnit picks.
     */
    @Before
    @After
    public void lockCities() throws Exception {
        // Lets the main-thread events still on their way arrive: EventBus waits for its pending
        // message to be handled before it sends another, so a dropped one would stop them all.
        AppTest.settle();
        // IAPCache is process-wide: each test starts and leaves with every city locked.
        Field ids = IAPCache.class.getDeclaredField("productIds");
        // The list is private and static, so it is reached by reflection; get(null) works only
        // because the field is static.
        ids.setAccessible(true);
        ((List<?>) ids.get(null)).clear();
    }

    /** Taps the day's morning place (placeId) in the day editor; returns the intent it started. */
    private Intent tapMorningPlace(int placeId) throws Exception {
        // City id 0 matches the day's city id here and the product id that the premium test adds
        // to unlock Lisbon.
        City city = new City();
        city.setId(0);
        city.setName("Lisbon");
        city.setShortName("LIS");
        Day day = new Day(1L);
        day.setCityId(0);
        day.setMorningPlaceId(placeId);
        // Afternoon and evening ids only fill the other rows; the tests tap only the morning list.
        day.setAfternoonPlaceId(12);
        day.setEveningPlaceId(13);
        // setup() runs the whole launch, create through resume and visible, so the list can lay
        // out its rows.
        Activity editor = Robolectric.buildActivity(DayEditActivity.class,
                DayEditActivity.createIntentForDay(RuntimeEnvironment.getApplication(), city, day)).setup().get();
        final HListView list = (HListView) editor.findViewById(R.id.lvMorning);
        // The morning list fills after the editor starts, so wait for a child, or getChildAt(0)
        // would return null.
        AppTest.waitUntil(() -> list.getChildCount() > 0);
        // Passing the first visible position keeps the clicked view and its adapter position in
        // step.
        list.performItemClick(list.getChildAt(0), list.getFirstVisiblePosition(), 0);
        // Returns null if the tap started nothing, and removes the intent from the shadow's queue.
        return shadowOf(editor).getNextStartedActivity();
    }

    /**
     * Idling a simulated second lets the header give way to the pager, and settle() delivers the
     * events it posted, so callers see the finished pager.
     */
    private PlaceActivity open(int placeId) throws Exception {
        Intent intent = tapMorningPlace(placeId);
        PlaceActivity activity = Robolectric.buildActivity(PlaceActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppTest.settle();
        return activity;
    }

    /** The view of the pager's current page. */
    private static View page(Activity activity) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.vpPlaces);
        // Asking the adapter for the current position gives the page's fragment; the cast expects
        // the pages to be support Fragments.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
    }

    private static String text(View root, int id) {
        // Throws if the id is missing or is not a TextView, which fails the test at the line that
        // asked.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void opensOnTheTappedPlaceAndPagesEndlesslyThroughItsTimeOfDay() throws Exception {
        Intent intent = tapMorningPlace(11);
        // The type is Morning because the tap came from the morning list.
        assertEquals("Morning", intent.getStringExtra("extra:type"));
        // Not made visible yet, so the opening has not run; that is why the header shows and the
        // pager is hidden below.
        ActivityController<PlaceActivity> controller = Robolectric.buildActivity(PlaceActivity.class, intent).create().start().resume();
        PlaceActivity activity = controller.get();
        View header = activity.findViewById(R.id.flImageContainer);
        View pager = activity.findViewById(R.id.vpPlaces);
        // The header starts from the picture of the tapped row, then gives way to the pager.
        assertEquals(View.VISIBLE, header.getVisibility());
        assertEquals(View.GONE, pager.getVisibility());
        Bitmap picture = ((BitmapDrawable) ((ImageView) header.findViewById(R.id.ivHeaderImage)).getDrawable()).getBitmap();
        // The header bitmap takes the tapped row's size from the width and height extras.
        assertEquals(intent.getIntExtra("extra:width", 0), picture.getWidth());
        assertEquals(intent.getIntExtra("extra:height", 0), picture.getHeight());
        int placeholder = Place.getPlaceholderBackgroundColorByType(activity, "Morning");
        assertEquals(placeholder, ((ColorDrawable) header.findViewById(R.id.ivHeaderImage).getBackground()).getColor());
        // visible() lets the opening run; one idle second plus settle() finishes it.
        controller.visible();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppTest.settle();
        assertEquals(View.GONE, header.getVisibility());
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals("Castle Hill Lookout", text(page(activity), R.id.tvName));
        assertEquals(placeholder, ((ColorDrawable) page(activity).findViewById(R.id.ivPlaceholder).getBackground()).getColor());
        // The counter reads 1/3 for the first of Lisbon's three morning places.
        assertTrue(text(activity.getWindow().getDecorView(), R.id.tvTimeOfDay).contains("1/3"));

        activity.findViewById(R.id.ibNext).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Riverside Tile Museum", text(page(activity), R.id.tvName));
        assertTrue(text(activity.getWindow().getDecorView(), R.id.tvTimeOfDay).contains("2/3"));
        // Two steps back from page 2: 2 to 1, then 1 wraps to 3.
        activity.findViewById(R.id.ibPrevious).performClick();
        activity.findViewById(R.id.ibPrevious).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Before the first place comes the last one.
        assertEquals("Old Quarter Bakery Walk", text(page(activity), R.id.tvName));
        assertTrue(text(activity.getWindow().getDecorView(), R.id.tvTimeOfDay).contains("3/3"));

        activity.findViewById(R.id.ibClose).performClick();
        AppTest.settle();
        assertTrue(activity.isFinishing());
        // Closing hands back the page shown, 17, with its type; the purchase flag is false because
        // lockCities left Lisbon locked.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(17, result.getIntExtra("extra:place_id", 0));
        assertEquals("Morning", result.getStringExtra("extra:type"));
        assertFalse(result.getBooleanExtra("extra:has_purchased_city", true));
    }

    @Test
    public void recreatedWhileItOpensTheScreenShowsThePagerAndBackCloses() throws Exception {
        Intent intent = tapMorningPlace(11);
        // Pausing the choreographer holds back animation frames, so after 200 ms the header is
        // still up and state is saved mid-opening.
        ShadowChoreographer.setPaused(true);
        ActivityController<PlaceActivity> opening = Robolectric.buildActivity(PlaceActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.VISIBLE, opening.get().findViewById(R.id.flImageContainer).getVisibility());
        Bundle state = new Bundle();
        // State must be saved before destroy, as the system would do on recreation.
        opening.saveInstanceState(state);
        opening.pause().stop().destroy();
        ShadowChoreographer.setPaused(false);
        // Lets the frames posted while paused run, or later animations wait for them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // Restored from that state, the screen goes straight to the pager with no header.
        PlaceActivity activity = Robolectric.buildActivity(PlaceActivity.class, intent).setup(state).get();
        AppTest.settle();
        assertEquals(View.GONE, activity.findViewById(R.id.flImageContainer).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.vpPlaces).getVisibility());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pageShowsThePlaceDetails() throws Exception {
        View page = page(open(11));
        int morning = Place.getBackgroundColorByType(RuntimeEnvironment.getApplication(), "Morning");
        assertEquals("Castle Hill Lookout", text(page, R.id.tvName));
        assertEquals("Walls, peacocks and the widest view over the red roofs.", text(page, R.id.tvShortDescription));
        Spanned review = (Spanned) ((TextView) page.findViewById(R.id.tvReview)).getText();
        assertTrue(review.toString().startsWith("Climb up before the tour buses do."));
        // The review carries exactly one StyleSpan.
        assertEquals(1, review.getSpans(0, review.length(), StyleSpan.class).length);
        assertEquals("Must See", text(page, R.id.tvSupplementaryTitle));
        // The title is coloured with the morning background colour.
        assertEquals(morning, ((TextView) page.findViewById(R.id.tvSupplementaryTitle)).getCurrentTextColor());
        assertNotNull(((ImageView) page.findViewById(R.id.ivSupplementaryTitleIcon)).getDrawable());
        assertEquals("Bring water: there is no cafe on the walls.", text(page, R.id.tvSupplementaryContent));
        assertEquals("Castle Road 1", text(page, R.id.tvInfoStreet));
        assertEquals("Steep cobbles on the way up.", text(page, R.id.tvInfoLeading));

        // Nearby transit, hours and pricing, each after its icon (the pricing one is the currency).
        Spanned info = (Spanned) ((TextView) page.findViewById(R.id.tvInfo)).getText();
        // The spaces hold the icon slots; the whole string is compared, so any change in padding
        // or the trailing newline fails here.
        assertEquals("  Tram 28, Castle Gate stop    Daily 9:00-18:00    15 adults  \n  ", info.toString());
        ImageSpan[] icons = info.getSpans(0, info.length(), ImageSpan.class);
        assertEquals(3, icons.length);
        // Each icon sits two characters before its text, so the third, the currency, starts at
        // indexOf("15 adults") - 2.
        assertEquals(info.toString().indexOf("15 adults") - 2, info.getSpanStart(icons[2]));

        View restaurant = page.findViewById(R.id.llRestaurantNearby);
        assertEquals(View.VISIBLE, restaurant.getVisibility());
        // The nearby box is filled with the morning placeholder colour, read from its
        // GradientDrawable's colour state list.
        assertEquals(RuntimeEnvironment.getApplication().getResources().getColor(R.color.morning_background_placeholder_color),
                ((GradientDrawable) restaurant.getBackground()).getColor().getDefaultColor());
        Spanned tip = (Spanned) ((TextView) page.findViewById(R.id.tvRestaurantNearby)).getText();
        assertEquals("  Try: a custard tart from the kiosk inside the gate.", tip.toString());
        // The tip's icon covers its first character.
        assertEquals(1, tip.getSpans(0, 1, ImageSpan.class).length);
        // Only the first ForegroundColorSpan is checked; it carries the morning colour.
        assertEquals(morning, tip.getSpans(0, tip.length(), ForegroundColorSpan.class)[0].getForegroundColor());
    }

    @Test
    public void staticMapFallsBackOfflineAndOpensTheMapOfThePlace() throws Exception {
        final View page = page(open(11));
        // The map request fails without a response, so wait until the connection message appears.
        AppTest.waitUntil(() -> page.findViewById(R.id.tvMapConnection).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.ivMarker).getVisibility());
        // Even offline the map view keeps a drawable in place of the map.
        assertNotNull(((ImageView) page.findViewById(R.id.ivMap)).getDrawable());

        page.findViewById(R.id.frameMap).performClick();
        // The map start is read from the application's shadow, not the place activity's.
        Intent map = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        List<Place> places = map.getParcelableArrayListExtra("extra:places");
        // Only the shown place, 11, is passed to the map.
        assertEquals(1, places.size());
        assertEquals(11, places.get(0).getId());
    }

    @Test
    public void premiumPlaceOfALockedCityIsCoveredUntilTheCityIsUnlocked() throws Exception {
        // Place 17 is premium and Lisbon is still locked.
        PlaceActivity activity = open(17);
        final View page = page(activity);
        final View cover = page.findViewById(R.id.rlUnlock);
        assertEquals(View.VISIBLE, cover.getVisibility());
        assertEquals("Unlock Lisbon to see this place.", text(page, R.id.tvTextUnlock));
        // The cover's bitmap background is set later than the cover itself, so wait for it.
        AppTest.waitUntil(() -> cover.getBackground() instanceof BitmapDrawable);

        // The unlock button opens the purchase offer over a blurred picture of the screen.
        final View offer = activity.findViewById(R.id.flBlurOverlay);
        page.findViewById(R.id.btUnlockCity).performClick();
        // The offer overlay appears after the click, not during it, so wait for it too.
        AppTest.waitUntil(() -> offer.getVisibility() == View.VISIBLE);
        assertTrue(activity.findViewById(R.id.vBlurBackground).getBackground() instanceof BitmapDrawable);

        // Unlocks city id 0; lockCities clears it again after the test.
        IAPCache.addProductId(0);
        // A freshly opened screen checks the unlock; the earlier activity is not asked again.
        View unlocked = page(open(17));
        assertEquals(View.GONE, unlocked.findViewById(R.id.rlUnlock).getVisibility());
        // No street given: the fallback stands in for it.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.place_info_street_fallback),
                text(unlocked, R.id.tvInfoStreet));
    }

    @Test
    public void scrollingThePageFadesTheHeaderIn() throws Exception {
        PlaceActivity activity = open(11);
        View bar = activity.findViewById(R.id.llInfoContainer);
        View scroll = page(activity);
        // At the top of the page the scrim is fully transparent.
        assertEquals(0, ((ColorDrawable) bar.getBackground()).getAlpha());
        // The full alpha is the one in the scrim colour resource, not 255.
        int full = Color.alpha(activity.getResources().getColor(R.color.place_activity_scrim_color));
        // 50 pixels into the header gives an alpha strictly between 0 and full.
        scroll.scrollTo(0, 50);
        int partly = ((ColorDrawable) bar.getBackground()).getAlpha();
        assertTrue(partly > 0 && partly < full);
        // Past the header's height the scrim is at its full colour.
        scroll.scrollTo(0, 5000);
        assertEquals(full, ((ColorDrawable) bar.getBackground()).getAlpha());
        // Scrolling back to the top returns the alpha to 0, so the fade follows position in both
        // directions.
        scroll.scrollTo(0, 0);
        assertEquals(0, ((ColorDrawable) bar.getBackground()).getAlpha());
    }
}
