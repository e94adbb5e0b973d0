/*
 * Drives CitiesActivity under Robolectric through its list rows, menu, Branch referral callback,
 * push registration, settings download and saved state. showList marks the tutorial as seen,
 * launches through StartTest and waits for rows, and most tests then inspect started intents, logs
 * or shared preferences. The BranchShadow set in @Config captures the listener the activity passes
 * to initSession, so tests can call it by hand. Native graphics mode gives decoded bitmaps real
 * pixels to compare, and AppTest.server runs once before all tests.
 */
package com.taltator.android.mmd.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Parcel;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.google.android.gms.common.GooglePlayServicesUtilLight;
import com.taltator.android.mmd.AppTest;
import com.taltator.android.mmd.R;
import com.taltator.android.mmd.data.cache.InfoCache;
import com.taltator.android.mmd.data.model.City;
import com.taltator.android.mmd.presentation.view.activity.CitiesActivity;
import com.taltator.android.mmd.presentation.view.activity.DayChooserActivity;
import com.taltator.android.mmd.presentation.view.activity.SettingsActivity;
import com.taltator.android.mmd.util.Constants;
import com.taltator.android.mmd.util.FontUtil;
import com.taltator.android.mmd.util.Util;
import com.taltator.luna.ui.activity.LunaLoginActivity;

import io.branch.referral.BranchError;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.stream.IntStream;

import net.hockeyapp.android.ExceptionHandler;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/** The city list: the launcher screen once the tutorial has been seen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = BranchShadow.class, instrumentedPackages = "io.branch.referral")
public class CitiesTest {

    /**
     * Set by showList. Tests read the activity and saved state through controller, and rows
     * through list.
     */
    private ActivityController<CitiesActivity> controller;
    private ListView list;

    @BeforeClass
    public static void server() {
        AppTest.server();
    }

    @Before
    public void forgetBranchListener() {
        // The listener is a static field on the shadow, so without this reset a test could call a
        // listener left by an earlier test's activity.
        BranchShadow.listener = null;
    }

    private CitiesActivity showList() throws Exception {
        StartTest.setTutorialSeen();
        controller = StartTest.launch();
        list = (ListView) controller.get().findViewById(R.id.lv_cities);
        // Rows are filled asynchronously, so nothing may read the list until at least one child
        // exists.
        AppTest.waitUntil(() -> list.getChildCount() > 0);
        return controller.get();
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("LPM_MMD", Context.MODE_PRIVATE);
    }

    private static boolean logged(String tag, String message) {
        // Compares by prefix, so a message with more text after the expected start still counts.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.startsWith(message));
    }

    private Bundle saved() {
        // saveInstanceState fills the bundle as the system would before recreation. Tests read
        // extra:city_id, extra:cities and extra:is_loading from it.
        Bundle saved = new Bundle();
        controller.saveInstanceState(saved);
        return saved;
    }

    private ImageView photo(int row) {
        return (ImageView) list.getChildAt(row).findViewById(R.id.ivPhoto);
    }

    @Test
    public void eachCityShowsItsPictureAndItsNameInTheAppFont() throws Exception {
        CitiesActivity activity = showList();
        // Photos arrive asynchronously, so every visible row must have a drawable before any pixel
        // is compared.
        AppTest.waitUntil(() -> IntStream.range(0, list.getChildCount()).allMatch(i -> photo(i).getDrawable() != null));
        for (int i = 0; i < list.getChildCount(); i++) {
            City city = (City) list.getItemAtPosition(i);
            TextView name = (TextView) list.getChildAt(i).findViewById(R.id.tvName);
            assertEquals(city.getName(), name.getText().toString());
            // assertSame requires loadTypeface to hand back the very Typeface object the row uses,
            // not merely an equal one.
            assertSame(FontUtil.loadTypeface("fonts/FreigSanProLig.otf"), name.getTypeface());
            Bitmap shown = ((GlideBitmapDrawable) photo(i).getDrawable()).getBitmap();
            // The resource's top-left pixel is compared with the centre of the shown bitmap.
            // Comparing different points like this only holds while each picture is of one colour.
            int expected = BitmapFactory.decodeResource(activity.getResources(),
                    Constants.primaryIconResIds[city.getId()]).getPixel(0, 0);
            int actual = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
            for (int shift = 0; shift < 24; shift += 8) { // Glide decodes to 16-bit colour
                // Blue, green and red (shifts 0, 8 and 16) may each differ by up to 8, and alpha
                // at shift 24 is not checked. For example, 0x7F expected against 0x7B shown
                // differs by 4 and passes.
                assertEquals((expected >> shift) & 0xff, (actual >> shift) & 0xff, 8);
            }
        }
    }

    @Test
    public void tappingACityOpensItsDayChooser() throws Exception {
        CitiesActivity activity = showList();
        // Row 1 is clicked, not row 0, so the extra must name that particular row's city.
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DayChooserActivity.class.getName(), next.getComponent().getClassName());
        // Only names are compared, because the City read from the intent is a separate object.
        assertEquals(((City) list.getItemAtPosition(1)).getName(), ((City) next.getParcelableExtra("extra:city")).getName());
    }

    @Test
    public void theShopTabOpensTheSettings() throws Exception {
        CitiesActivity activity = showList();
        // performIdentifierAction returns true only when an item with R.id.menu_tab is found and
        // performed.
        assertTrue(((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_tab, 0));

        assertEquals(SettingsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aBranchReferralWithACityOpensTheSignIn() throws Exception {
        CitiesActivity activity = showList();
        // cityId arrives as the string "1". The activity must parse it, keep it as extra:city_id
        // in its saved state and start the sign-in.
        BranchShadow.listener.onInitFinished(new JSONObject().put("cityId", "1"), null);

        assertEquals(LunaLoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, saved().getInt("extra:city_id"));

        // A link may carry the city as a JSON number.
        BranchShadow.listener.onInitFinished(new JSONObject().put("cityId", 2), null);
        // Each successful callback starts another activity, so the next started intent is read
        // again, and the saved id moves from 1 to 2.
        assertEquals(LunaLoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, saved().getInt("extra:city_id"));
    }

    @Test
    public void noReferralOrNoCityOpensNothingAndAnErrorIsLogged() throws Exception {
        CitiesActivity activity = showList();
        // Four calls that must start nothing: empty data, data without cityId, a cityId that is
        // not a number, and no data with an error. Only the error's message is looked for in the
        // log.
        BranchShadow.listener.onInitFinished(new JSONObject(), null);
        BranchShadow.listener.onInitFinished(new JSONObject().put("campaign", "spring"), null);
        BranchShadow.listener.onInitFinished(new JSONObject().put("cityId", "kyoto"), null);
        BranchError error = new BranchError("Trouble initializing Branch.", BranchError.ERR_BRANCH_NO_CONNECTIVITY_STATUS);
        BranchShadow.listener.onInitFinished(null, error);

        // null means none of the four calls started an activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(logged("CitiesActivity", error.getMessage()));
    }

    @Test
    public void hockeyAppAndHelpshiftStartAsTheResourcesSay() throws Exception {
        CitiesActivity activity = showList();
        // Both switches are off in these resources, so HockeyApp sets no crash handler.
        assertFalse(activity.getResources().getBoolean(R.bool.debug)
                || activity.getResources().getBoolean(R.bool.hockeyapp_enabled_iap));
        assertFalse(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler);
        // Helpshift checks its three settings on install and throws when one is not valid.
        assertFalse(logged("NotificationActivity", "Helpshift failed to install"));
    }

    /**
     * Installs Play services and the Play Store, signed with the first certificate the Play
     * services library accepts, so that its availability check succeeds as on a device.
     */
    private static void installPlayServices() throws Exception {
        // Both lookups use the library's own member names as they stand, so the reflection throws
        // if those members are absent from the Play services library on the classpath.
        Field known = Class.forName("com.google.android.gms.common.zzh").getDeclaredField("zzx");
        known.setAccessible(true);
        Method bytes = Class.forName("com.google.android.gms.common.zze").getDeclaredMethod("getBytes");
        bytes.setAccessible(true);
        Signature signature = new Signature((byte[]) bytes.invoke(((Object[]) known.get(null))[0]));
        // Play services and the Play Store are both registered, each signed with the same
        // certificate.
        for (String name : new String[] {"com.google.android.gms", "com.android.vending"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            // Using the library's own version constant keeps the availability check from reporting
            // the package as outdated.
            info.versionCode = GooglePlayServicesUtilLight.GOOGLE_PLAY_SERVICES_VERSION_CODE;
            info.signatures = new Signature[] {signature};
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = name;
            // A disabled Play services package fails the availability check, so the package is
            // marked enabled.
            info.applicationInfo.enabled = true;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
    }

    @Test
    public void withPlayServicesAStaleRegistrationIsRenewed() throws Exception {
        installPlayServices();
        // An appVersion of -1 can never equal the app's version code, which is what marks the
        // stored "earlier" registration as stale.
        prefs().edit().putString("pref:registration_id", "earlier").putInt("pref:appVersion", -1).commit();
        showList();

        // The default is also "earlier", so a missing key still counts as not yet renewed.
        AppTest.waitUntil(() -> !"earlier".equals(prefs().getString("pref:registration_id", "earlier")));
        assertFalse(prefs().getString("pref:registration_id", "").isEmpty());
        // The stored version is moved to the current one along with the new id.
        assertEquals(Util.getAppVersion(RuntimeEnvironment.getApplication()), prefs().getInt("pref:appVersion", -1));
    }

    @Test
    public void withoutPlayServicesRegistrationIsOnlyLogged() throws Exception {
        // No Play packages are installed here, so the availability check fails. settle lets
        // background work finish before the test asserts that nothing was stored.
        showList();
        AppTest.settle();

        assertFalse(prefs().contains("pref:registration_id"));
        assertTrue(logged("NotificationActivity", "No valid Google Play Services APK found."));
    }

    @Test
    public void startLoadsThePhotoAddressAndTheShareText() throws Exception {
        // Constants.imageBaseUrl is a static field the activity overwrites. Its default is kept
        // here and restored in finally, so later tests see the original value.
        String defaultAddress = Constants.imageBaseUrl;
        // Both stub files are read relative to the working directory. The address is compared
        // after trimming, while the share text must match exactly.
        String address = new String(Files.readAllBytes(Paths.get("stubs/standin/settings/image_base_url.txt")), "UTF-8");
        String share = new String(Files.readAllBytes(Paths.get("stubs/standin/settings/twitter_share_text.txt")), "UTF-8");
        try {
            showList();
            AppTest.waitUntil(() -> Constants.imageBaseUrl.equals(address.trim()));
            InfoCache cache = new InfoCache(RuntimeEnvironment.getApplication());
            // The share text is looked up in InfoCache under Constants.baseUrl followed by the
            // file name.
            AppTest.waitUntil(() -> share.equals(cache.getInfo(Constants.baseUrl + "twitter_share_text.txt")));
        } finally {
            Constants.imageBaseUrl = defaultAddress;
        }
    }

    @Test
    public void theListAndTheChosenCitySurviveRecreation() throws Exception {
        CitiesActivity activity = showList();
        activity.selectCity(2);
        // The saved bundle is written to a Parcel and read back, so every saved value must survive
        // parcelling. setDataPosition(0) rewinds the parcel before the read.
        Parcel parcel = Parcel.obtain();
        saved().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        controller.pause().stop().destroy();

        // The new activity reuses the old intent and restores from the parcelled bundle. list
        // still refers to the old activity's ListView, which is why its adapter provides the
        // expected count and first name.
        controller = Robolectric.buildActivity(CitiesActivity.class, activity.getIntent())
                .setup(parcel.readBundle(CitiesActivity.class.getClassLoader()));
        AppTest.settle();
        Bundle again = saved();
        assertEquals(2, again.getInt("extra:city_id"));
        // After restoring, the screen saves itself as not loading, with the same city list and the
        // chosen city 2.
        assertFalse(again.getBoolean("extra:is_loading"));
        ArrayList<City> cities = again.getParcelableArrayList("extra:cities");
        assertEquals(list.getAdapter().getCount(), cities.size());
        assertEquals(((City) list.getItemAtPosition(0)).getName(), cities.get(0).getName());
    }
}
