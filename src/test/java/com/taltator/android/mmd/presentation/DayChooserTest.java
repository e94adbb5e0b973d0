/*
 * Drives DayChooserActivity with days stored for the first city of the list. It checks day cards,
 * the footer counter, add and edit flows, deletion behind a confirmation dialog, editor results,
 * the blurred background and recreation. open builds the real intent by tapping that city in
 * CitiesActivity, saves the given days for it through DayCache, then starts the chooser. The pager
 * holds one card per day plus a final add card, so its count is days + 1. Card content loads
 * asynchronously, so waitFor advances the main looper's clock until a condition holds.
 */
package com.taltator.android.mmd.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.taltator.android.mmd.AppTest;
import com.taltator.android.mmd.R;
import com.taltator.android.mmd.data.cache.DayCache;
import com.taltator.android.mmd.data.model.City;
import com.taltator.android.mmd.data.model.Day;
import com.taltator.android.mmd.presentation.view.activity.CitiesActivity;
import com.taltator.android.mmd.presentation.view.activity.DayChooserActivity;
import com.taltator.android.mmd.presentation.view.activity.DayEditActivity;
import com.taltator.android.mmd.presentation.view.custom.MultiViewPager;
import com.taltator.android.mmd.presentation.view.fragment.AddDayFragment;
import com.taltator.android.mmd.presentation.view.fragment.DayFragment;
import com.taltator.android.mmd.util.Constants;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The day chooser, opened by tapping the first city of the list (Kyoto, whose places are 21-29 in
 * the bundled database: 21, 24 morning, 22, 25 afternoon, 23, 26 evening).
 */
@RunWith(RobolectricTestRunner.class)
public class DayChooserTest {

    /**
     * Two ids 30 days apart, that is 2,592,000,000 ms. Since SECOND is larger, cards run FIRST
     * then SECOND, in id order.
     */
    private static final long FIRST = 1420070400000L;
    private static final long SECOND = FIRST + 30L * 24 * 60 * 60 * 1000;

    private final Context context = RuntimeEnvironment.getApplication();
    private final DayCache dayCache = new DayCache(context, new ObjectMapper());
    /**
     * Set by open from the tapped intent. Tests use its id for DayCache lookups and for comparing
     * extras.
     */
    private City city;
    private ActivityController<DayChooserActivity> controller;

    @BeforeClass public static void server() {
        AppTest.server();
    }

    @Test public void showsEachSavedDayWithItsPlacesThenTheAddCard() throws Exception {
        DayChooserActivity activity = open(day(FIRST, 21, 22, 23), day(SECOND, 24, 25, 26));
        // Two days plus the add card give 3 pages.
        assertEquals(3, pager(activity).getAdapter().getCount());
        assertEquals("My days in " + city.getName(), text(activity, R.id.tvDayName));
        View card = waitForPlaces(activity, 0);
        assertEquals("Thousand Gates Shrine Path", text(card, R.id.tvMorningName));
        assertEquals("Covered Food Market", text(card, R.id.tvAfternoonName));
        assertEquals("Lantern Alley Dinner", text(card, R.id.tvEveningName));
        assertLabel(card, R.id.tvMorningType, "Morning", R.color.morning_background_color);
        assertLabel(card, R.id.tvAfternoonType, "Afternoon", R.color.afternoon_background_color);
        assertLabel(card, R.id.tvEveningType, "Evening", R.color.evening_background_color);
        // The evening placeholder must carry its colour as a plain ColorDrawable background and
        // also show an image of its own.
        ImageView placeholder = (ImageView) card.findViewById(R.id.ivEveningPlaceholder);
        assertEquals(color(R.color.evening_background_placeholder_color),
                ((ColorDrawable) placeholder.getBackground()).getColor());
        assertNotNull(placeholder.getDrawable());
        // the image host does not answer here: the photo stays empty over the placeholder
        assertNull(((ImageView) card.findViewById(R.id.ivEveningPhoto)).getDrawable());
        // Number and count are separate views: "1" and " / 2" together read 1 / 2, fully visible.
        assertFooter(activity, "1", " / 2", 1f);

        pager(activity).setCurrentItem(1);
        assertEquals("Bamboo Grove Walk", text(waitForPlaces(activity, 1), R.id.tvMorningName));
        assertFooter(activity, "2", " / 2", 1f);

        pager(activity).setCurrentItem(2);
        assertTrue(page(activity, 2) instanceof AddDayFragment);
        // On the add card the footer keeps the last day's numbers but fades to alpha 0.
        assertFooter(activity, "2", " / 2", 0f);
    }

    @Test public void addCardAndDayCardOpenTheEditor() throws Exception {
        DayChooserActivity activity = open(day(FIRST, 21, 22, 23));
        // Tapping a day card opens the editor for that day with request code 2. The add card below
        // uses request code 1 and passes no day.
        waitForPlaces(activity, 0).findViewById(R.id.llDay).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(DayEditActivity.class.getName(), edit.intent.getComponent().getClassName());
        assertEquals(2, edit.requestCode);
        assertEquals(FIRST, ((Day) edit.intent.getParcelableExtra("extra:day")).getId());
        assertEquals(city.getId(), ((City) edit.intent.getParcelableExtra("extra:city")).getId());

        pager(activity).setCurrentItem(1);
        page(activity, 1).getView().findViewById(R.id.flAddDay).performClick();
        ShadowActivity.IntentForResult add = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(DayEditActivity.class.getName(), add.intent.getComponent().getClassName());
        assertEquals(1, add.requestCode);
        assertFalse(add.intent.hasExtra("extra:day"));
        // The flag is true here, since one day is already stored for the city.
        assertTrue(add.intent.getBooleanExtra("extra:has_already_created_a_day", false));
    }

    @Test public void deleteAsksAndRemovesTheDayOnlyOnDelete() throws Exception {
        DayChooserActivity activity = open(day(FIRST, 21, 22, 23), day(SECOND, 24, 25, 26));
        waitForPlaces(activity, 0);

        Dialog dialog = askDelete(activity);
        assertEquals("Cancel", ((TextView) dialog.findViewById(R.id.btnClose)).getText().toString());
        // Cancel must only close the dialog: both stored days and all 3 pages remain.
        dialog.findViewById(R.id.btnClose).performClick();
        AppTest.settle();
        assertFalse(dialog.isShowing());
        assertEquals(2, dayCache.getDays(city.getId()).size());
        assertEquals(3, pager(activity).getAdapter().getCount());

        dialog = askDelete(activity);
        assertEquals("Delete", ((TextView) dialog.findViewById(R.id.btnDelete)).getText().toString());
        dialog.findViewById(R.id.btnDelete).performClick();
        // The pager reloads asynchronously after a delete, so the test waits for the page count to
        // fall to 2.
        waitFor(() -> pager(activity).getAdapter().getCount() == 2);
        assertEquals(1, dayCache.getDays(city.getId()).size());
        // the second day has moved into the gap
        assertEquals("Bamboo Grove Walk", text(waitForPlaces(activity, 0), R.id.tvMorningName));
        assertFooter(activity, "1", " / 1", 1f);

        // Deleting the last day leaves only the add card, with the footer faded out.
        askDelete(activity).findViewById(R.id.btnDelete).performClick();
        waitFor(() -> pager(activity).getAdapter().getCount() == 1);
        assertTrue(dayCache.getDays(city.getId()).isEmpty());
        assertTrue(page(activity, 0) instanceof AddDayFragment);
        assertFooter(activity, "1", " / 1", 0f);
    }

    @Test public void backLeavesAndAResultFromTheEditorReloads() throws Exception {
        DayChooserActivity activity = open(day(FIRST, 21, 22, 23));
        waitForPlaces(activity, 0);
        activity.findViewById(R.id.ibAddDay).performClick();
        // receiveResult matches a result to its request by this intent, so it must be the one the
        // activity started.
        Intent editor = shadowOf(activity).getNextStartedActivity();

        // The second day is saved before any result. Still having 2 pages after a cancel shows the
        // chooser reloads only on RESULT_OK.
        save(day(SECOND, 24, 25, 26));
        shadowOf(activity).receiveResult(editor, Activity.RESULT_CANCELED, null);
        AppTest.settle();
        assertEquals(2, pager(activity).getAdapter().getCount());

        shadowOf(activity).receiveResult(editor, Activity.RESULT_OK, null);
        waitFor(() -> pager(activity).getAdapter().getCount() == 3);
        // a new day: the pager goes to it
        assertEquals(1, pager(activity).getCurrentItem());
        assertEquals("Bamboo Grove Walk", text(waitForPlaces(activity, 1), R.id.tvMorningName));
        assertFooter(activity, "2", " / 2", 1f);

        activity.findViewById(R.id.ibBack).performClick();
        // The back button finishes the chooser instead of starting another screen.
        assertTrue(activity.isFinishing());
    }

    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void backgroundIsTheCityPictureBlurred() throws Exception {
        DayChooserActivity activity = open();
        ImageView background = (ImageView) activity.findViewById(R.id.iv_background);
        waitFor(() -> background.getDrawable() instanceof BitmapDrawable);
        Bitmap blurred = ((BitmapDrawable) background.getDrawable()).getBitmap();
        Bitmap source = BitmapFactory.decodeResource(context.getResources(), Constants.primaryIconResIds[city.getId()]);
        // The blurred bitmap is a quarter of the source in each dimension. For a 400 by 300 source
        // that is 100 by 75, with integer division dropping any remainder.
        assertEquals(source.getWidth() / 4, blurred.getWidth());
        assertEquals(source.getHeight() / 4, blurred.getHeight());
        // the picture is of one colour, which a blur keeps
        assertEquals(source.getPixel(0, 0), blurred.getPixel(blurred.getWidth() - 1, blurred.getHeight() / 2));
    }

    @Test public void daysAndPositionSurviveRecreation() throws Exception {
        DayChooserActivity activity = open(day(FIRST, 21, 22, 23), day(SECOND, 24, 25, 26));
        pager(activity).setCurrentItem(1);
        waitForPlaces(activity, 1);
        // the recreated screen shows the days it kept, not those stored since
        dayCache.deleteDay(FIRST, city.getId());

        // recreate saves state, destroys and rebuilds the activity. 3 pages afterwards, though
        // DayCache now holds one day, show the days came from saved state.
        DayChooserActivity recreated = controller.recreate().get();
        AppTest.settle();
        assertEquals(3, pager(recreated).getAdapter().getCount());
        assertEquals(1, pager(recreated).getCurrentItem());
        assertEquals("Bamboo Grove Walk", text(waitForPlaces(recreated, 1), R.id.tvMorningName));
        assertFooter(recreated, "2", " / 2", 1f);
    }

    /** Taps the first city of the list, stores the days for it, then opens the intent the tap built. */
    private DayChooserActivity open(Day... days) throws Exception {
        // Setting pref:tutorial to false lets CitiesActivity show its city list, which the tap
        // below relies on.
        context.getSharedPreferences("LPM_MMD", Context.MODE_PRIVATE).edit().putBoolean("pref:tutorial", false).commit();
        CitiesActivity cities = Robolectric.buildActivity(CitiesActivity.class).setup().get();
        ListView list = (ListView) cities.findViewById(R.id.lv_cities);
        waitFor(() -> list.getChildCount() > 0);
        // The click builds the same intent a user tap would. That intent is reused, so the chooser
        // receives the real city extra.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent intent = shadowOf(cities).getNextStartedActivity();
        city = intent.getParcelableExtra("extra:city");
        // Days are saved only after city is known, because save stamps each day with the city's
        // id.
        save(days);
        controller = Robolectric.buildActivity(DayChooserActivity.class, intent).setup();
        // settle lets the chooser finish its first load before tests inspect it.
        AppTest.settle();
        return controller.get();
    }

    private void save(Day... days) {
        for (Day day : days) {
            // The city id is set here for every day, which is why day() leaves it unset.
            day.setCityId(city.getId());
            dayCache.saveDay(day);
        }
    }

    private Dialog askDelete(DayChooserActivity activity) throws Exception {
        activity.findViewById(R.id.ibDelete).performClick();
        // getLatestDialog returns the most recently shown dialog, so every askDelete call must
        // follow its own tap.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static Day day(long id, int morning, int afternoon, int evening) {
        Day day = new Day(id);
        day.setMorningPlaceId(morning);
        day.setAfternoonPlaceId(afternoon);
        day.setEveningPlaceId(evening);
        return day;
    }

    private static MultiViewPager pager(Activity activity) {
        return (MultiViewPager) activity.findViewById(R.id.vpDays);
    }

    private static Fragment page(Activity activity, int position) {
        MultiViewPager pager = pager(activity);
        // instantiateItem is used only to fetch the page's fragment. The cast relies on the
        // pager's adapter holding fragments.
        return (Fragment) pager.getAdapter().instantiateItem(pager, position);
    }

    private static View waitForPlaces(Activity activity, int position) throws Exception {
        DayFragment day = (DayFragment) page(activity, position);
        // A card counts as loaded once its morning name is non-empty. The null check covers a
        // fragment whose view does not exist yet.
        waitFor(() -> day.getView() != null && text(day.getView(), R.id.tvMorningName).length() > 0);
        return day.getView();
    }

    /** Runs the main looper, its clock moving on so animations end, until the condition holds. */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        AppTest.waitUntil(() -> {
            // Each poll moves the clock 100 ms, so delayed posts and animations progress without
            // real time passing.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.call();
        });
    }

    private void assertFooter(Activity activity, String number, String count, float alpha) {
        // One second of clock time lets the footer's fade finish, after which alpha is compared
        // with zero tolerance.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(alpha, activity.findViewById(R.id.rlFooter).getAlpha(), 0f);
        assertEquals(number, text(activity, R.id.tvDayNum));
        assertEquals(count, text(activity, R.id.tvDayCount));
    }

    private void assertLabel(View card, int id, String text, int colorId) {
        TextView label = (TextView) card.findViewById(id);
        assertEquals(text, label.getText().toString());
        // Labels draw a GradientDrawable, and the default colour of its ColorStateList is what is
        // compared with the resource colour.
        assertEquals(color(colorId), ((GradientDrawable) label.getBackground()).getColor().getDefaultColor());
    }

    private int color(int id) {
        return context.getResources().getColor(id);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
