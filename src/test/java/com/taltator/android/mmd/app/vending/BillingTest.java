/*
 * Robolectric tests that drive the app's in-app billing through InAppBillingService, whose static
 * calls (reset, recordPurchase, setAvailable, priceOf) decide what the store offers and whether a
 * purchase goes through. Each test starts with nothing recorded and an empty IAPCache. It launches
 * a screen, waits through AppTest until the options and the billing setup are done, then taps buy
 * buttons. buy() plays the store's side: it builds PurchaseScreen from the launched flow intent
 * and hands that screen's result back to the buying activity. Unlocks are checked through IAPCache
 * product ids and, on the place screen, by counting visible lock views.
 */
package com.taltator.android.mmd.app.vending;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.vending.billing.InAppBillingService;
import com.android.vending.billing.PurchaseScreen;
import com.taltator.android.mmd.AppTest;
import com.taltator.android.mmd.R;
import com.taltator.android.mmd.data.cache.IAPCache;
import com.taltator.android.mmd.data.model.City;
import com.taltator.android.mmd.data.model.IAP;
import com.taltator.android.mmd.presentation.view.activity.CitiesActivity;
import com.taltator.android.mmd.presentation.view.activity.DayEditActivity;
import com.taltator.android.mmd.presentation.view.activity.PlaceActivity;

import it.sephiroth.android.library.widget.HListView;

import java.lang.reflect.Field;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * In-app billing through the billing stand-in: restore on the city list, prices and purchases in
 * the day editor and on the place screen, a device without billing service, dispose on destroy.
 * The city is Lisbon (id 0) of the bundled database: its options are the Lisbon guide and the
 * bundle of all three cities, and one of its morning places is premium.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void server() {
        AppTest.server();
    }

    /** Unpaid store; IAPCache (process-wide, no clear method) emptied so no test sees another's unlock. */
    @Before
    @After
    public void unpaid() throws Exception {
        // Undoes the recordPurchase and setAvailable(false) calls of the previous test, so each
        // test starts from a store with no purchases.
        InAppBillingService.reset();
        // The field is static, so get(null) reads it without an instance. Clearing the list it
        // holds empties IAPCache for the whole process.
        Field ids = IAPCache.class.getDeclaredField("productIds");
        ids.setAccessible(true);
        ((List<?>) ids.get(null)).clear();
    }

    @Test
    public void restoreOnCityList() throws Exception {
        // Committed before the activity is created, so CitiesActivity reads the tutorial flag as
        // false when it starts.
        app.getSharedPreferences("LPM_MMD", Context.MODE_PRIVATE).edit().putBoolean("pref:tutorial", false).commit();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(CitiesActivity.class, launch).setup();
        // Nothing is recorded yet, so the restore must cache none of the three city ids.
        AppTest.settle();
        assertFalse(IAPCache.containsProductId(0) || IAPCache.containsProductId(1) || IAPCache.containsProductId(2));

        // A second CitiesActivity is built after the Kyoto purchase is recorded, so its restore
        // finds it. waitUntil is needed because the restore reports asynchronously. Only id 1 may
        // appear.
        InAppBillingService.recordPurchase("mmd_city_kyoto");
        Robolectric.buildActivity(CitiesActivity.class, launch).setup();
        AppTest.waitUntil(() -> IAPCache.containsProductId(1));
        assertFalse(IAPCache.containsProductId(0) || IAPCache.containsProductId(2));
    }

    @Test
    public void pricesAndPurchaseInDayEditor() throws Exception {
        ActivityController<DayEditActivity> editor = dayEditor();
        DayEditActivity activity = editor.get();
        assertPrices(iaps(editor));
        assertEquals(unlock("LISBON"), text(activity, R.id.btPurchase));
        assertEquals(unlock("ALL THREE CITIES"), text(activity, R.id.btBundle));
        assertEquals(app.getString(R.string.day_edit_iap_message, "Kyoto, Lisbon & Vancouver"),
                text(activity, R.id.tvMessage));

        // No purchase is recorded, so the Lisbon flow fails and id 0 stays locked.
        buy(activity, R.id.btPurchase);
        assertFalse(IAPCache.containsProductId(0));

        // With the bundle recorded its flow succeeds, and that one purchase unlocks ids 0, 1 and 2
        // together.
        InAppBillingService.recordPurchase("mmd_bundle_all_cities");
        buy(activity, R.id.btBundle);
        assertTrue(IAPCache.containsProductId(0) && IAPCache.containsProductId(1) && IAPCache.containsProductId(2));
        // After the bundle purchase only the bundle option holds an order id; the Lisbon option,
        // never bought, keeps null.
        for (IAP iap : iaps(editor)) {
            assertEquals(iap.isBundle(), field(iap, "orderId") != null);
        }
    }

    @Test
    public void pricesAndPurchaseOnPlaceScreen() throws Exception {
        ActivityController<PlaceActivity> screen = placeScreen(dayEditor().get());
        PlaceActivity activity = screen.get();
        assertPrices(iaps(screen));
        assertEquals(unlock("LISBON"), text(activity, R.id.btIap));
        assertEquals(unlock("ALL THREE CITIES"), text(activity, R.id.btBundle));
        assertEquals(app.getString(R.string.place_info_get_more_details, "Kyoto, Lisbon & Vancouver"),
                text(activity, R.id.tvErrorMessage));
        // Waits until the pager has laid out the premium morning place. Exactly one locked page is
        // expected before any purchase.
        AppTest.waitUntil(() -> locks(activity.findViewById(R.id.vpPlaces)) == 1);

        // The failed flow leaves everything as it was: failure toast, id 0 absent, lock still
        // shown.
        buy(activity, R.id.btIap);
        assertEquals(app.getString(R.string.purchase_failure_message), ShadowToast.getTextOfLatestToast());
        assertFalse(IAPCache.containsProductId(0));
        assertEquals(1, locks(activity.findViewById(R.id.vpPlaces)));

        // Once Lisbon is recorded the same tap succeeds. Only id 0 is unlocked, and the lock goes
        // away asynchronously, hence waitUntil.
        InAppBillingService.recordPurchase("mmd_city_lisbon");
        buy(activity, R.id.btIap);
        assertEquals(app.getString(R.string.purchase_success_message), ShadowToast.getTextOfLatestToast());
        assertTrue(IAPCache.containsProductId(0));
        assertFalse(IAPCache.containsProductId(1) || IAPCache.containsProductId(2));
        AppTest.waitUntil(() -> locks(activity.findViewById(R.id.vpPlaces)) == 0);
    }

    @Test
    public void setupFailureAndDispose() throws Exception {
        // With the service unavailable, even the recorded Lisbon purchase must not be restored.
        InAppBillingService.setAvailable(false);
        InAppBillingService.recordPurchase("mmd_city_lisbon");
        app.getSharedPreferences("LPM_MMD", Context.MODE_PRIVATE).edit().putBoolean("pref:tutorial", false).commit();
        Robolectric.buildActivity(CitiesActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        AppTest.settle();
        assertFalse(IAPCache.containsProductId(0));

        // dayEditor() and placeScreen() wait until the setup's error path has hidden the loading view.
        ActivityController<DayEditActivity> editor = dayEditor();
        // No store details arrived, so no option got a local price.
        for (IAP iap : iaps(editor)) {
            assertNull(field(iap, "localPrice"));
        }
        // The tap must start no purchase flow for result and must unlock nothing.
        editor.get().findViewById(R.id.btPurchase).performClick();
        AppTest.settle();
        assertNull(shadowOf(editor.get()).getNextStartedActivityForResult());
        assertFalse(IAPCache.containsProductId(0));

        ActivityController<PlaceActivity> screen = placeScreen(editor.get());
        screen.get().findViewById(R.id.btIap).performClick();
        AppTest.settle();
        assertEquals(app.getString(R.string.purchase_failure_message), ShadowToast.getTextOfLatestToast());

        // Destroyed before the flow reports: the disposed helper reports nothing.
        ShadowToast.reset();
        // Toasts were reset just before, so the null check after settle shows that no toast came
        // from this tap once destroy() had run.
        screen.get().findViewById(R.id.btIap).performClick();
        screen.destroy();
        AppTest.settle();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /** The day editor for Lisbon, started with the intent the Navigator starts it with. */
    private ActivityController<DayEditActivity> dayEditor() throws Exception {
        // Only id and name are set. Id 0 picks Lisbon's options and places from the bundled
        // database.
        City city = new City();
        city.setId(0);
        city.setName("Lisbon");
        // visible() attaches the window, so later finds and list clicks work on views that have
        // been laid out.
        ActivityController<DayEditActivity> editor = Robolectric.buildActivity(DayEditActivity.class,
                DayEditActivity.createIntent(app, city, false)).setup().visible();
        optionsShown(editor.get(), R.id.tvMessage);
        return editor;
    }

    /** The place screen, opened by tapping the day editor's first morning place. */
    private static ActivityController<PlaceActivity> placeScreen(DayEditActivity editor) throws Exception {
        // Child 0 is the view at the first visible position, because child indexes count from that
        // position.
        HListView morning = (HListView) editor.findViewById(R.id.lvMorning);
        int position = morning.getFirstVisiblePosition();
        morning.performItemClick(morning.getChildAt(0), position, morning.getAdapter().getItemId(position));
        // Robolectric only records the intent the tap started, so the place screen is built from
        // it here. If nothing was started, .intent throws and the test fails.
        ActivityController<PlaceActivity> screen = Robolectric.buildActivity(PlaceActivity.class,
                shadowOf(editor).getNextStartedActivityForResult().intent).setup().visible();
        optionsShown(screen.get(), R.id.tvErrorMessage);
        return screen;
    }

    /**
     * Waits until the options arrived (their bundle's cities are named in message) and the billing
     * setup that their arrival starts behind the loading view has ended.
     */
    private static void optionsShown(Activity activity, int message) throws Exception {
        // Both conditions are needed: the message fills in when the options arrive, but the setup
        // runs on behind pbLoading until it is GONE.
        AppTest.waitUntil(() -> text(activity, message).length() > 0
                && activity.findViewById(R.id.pbLoading).getVisibility() == View.GONE);
    }

    /** Taps the buy button; the store's purchase screen answers the flow launched with request code 4. */
    private static void buy(Activity activity, int button) throws Exception {
        activity.findViewById(button).performClick();
        // This call also takes the intent off the queue, so a later buy sees only its own flow. If
        // no flow was started, flow is null and reading requestCode throws.
        ShadowActivity.IntentForResult flow = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(4, flow.requestCode);
        // Only create() runs, and its result is read straight away, so PurchaseScreen must have
        // set its result by then. receiveResult then delivers it as onActivityResult would.
        Activity store = Robolectric.buildActivity(PurchaseScreen.class, flow.intent).create().get();
        shadowOf(activity).receiveResult(flow.intent, shadowOf(store).getResultCode(), shadowOf(store).getResultIntent());
        AppTest.settle();
    }

    /** Each option carries the store's availability and local price. */
    private static void assertPrices(List<IAP> iaps) throws Exception {
        // Lisbon has two options, its guide and the three-city bundle. Each price must equal what
        // the service quotes for its product key.
        assertEquals(2, iaps.size());
        for (IAP iap : iaps) {
            assertEquals(InAppBillingService.priceOf(iap.getProductKey()), field(iap, "localPrice"));
            assertEquals(true, field(iap, "iapValue"));
        }
    }

    /** The options as the screen saves them (IAP has no getters for the store's details). */
    private static List<IAP> iaps(ActivityController<?> screen) {
        // Saving the controller's state runs the activity's save. The options come back only if
        // the screen stores them under "extra:iaps" as a parcelable list.
        Bundle state = new Bundle();
        screen.saveInstanceState(state);
        return state.getParcelableArrayList("extra:iaps");
    }

    private static Object field(IAP iap, String name) throws Exception {
        // getDeclaredField sees only fields declared in IAP itself. A wrong name throws
        // NoSuchFieldException and fails the test.
        Field field = IAP.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(iap);
    }

    private String unlock(String name) {
        // The same format string gives both button labels, with "LISBON" or "ALL THREE CITIES" put
        // into it.
        return app.getString(R.string.place_info_get_more_title, name);
    }

    private static String text(Activity activity, int id) {
        // Buttons are TextViews too, so this also reads button labels.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** How many place pages show the lock of a premium place. */
    private static int locks(View view) {
        // A hidden view and everything under it count 0, so a lock hidden after an unlock drops
        // the count. One visible rlUnlock inside a page adds 1 through the recursive sum.
        if (view.getVisibility() != View.VISIBLE) {
            return 0;
        }
        int locks = view.getId() == R.id.rlUnlock ? 1 : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            locks += locks(((ViewGroup) view).getChildAt(i));
        }
        return locks;
    }
}
