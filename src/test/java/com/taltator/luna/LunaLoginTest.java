/*
 * Opens the sign-in module as the city list does for city 1: the tutorial flag is cleared,
 * CitiesActivity is built, selectCity(1) is called, and LunaLoginActivity is built from the intent
 * that call queued. Screens are then driven by clicking views and idling the main looper. Tests
 * cover the welcome screen and closing it, sign-up validation and registration, nationality lists
 * from the server, from the cache or built in, sign-in errors and token refresh, a locked account,
 * help links, and unlocking the city after success. Every built activity is kept in controllers,
 * newest first, and closeAll tears them down after each test. Accounts come from LunaApiTest's
 * helpers with unique names.
 */
package com.taltator.luna;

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
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.taltator.android.mmd.AppTest;
import com.taltator.android.mmd.data.cache.IAPCache;
import com.taltator.android.mmd.data.model.City;
import com.taltator.android.mmd.presentation.view.activity.CitiesActivity;
import com.taltator.luna.common.event.LunaLoginBlurredEvent;
import com.taltator.luna.common.util.SvgUtil;
import com.taltator.luna.data.cache.InfoCache;
import com.taltator.luna.ui.activity.LunaLoginActivity;
import com.taltator.luna.ui.presenter.LunaLoginPresenter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The sign-in module as the city list opens it for city 1. */
@RunWith(RobolectricTestRunner.class)
public class LunaLoginTest {

    /**
     * The city id used throughout; its name, icon and the booked-city set are all keyed by it.
     */
    private static final int CITY = 1;

    @BeforeClass
    public static void server() {
        AppTest.server();
    }

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * New controllers go to the front, so teardown destroys the login before the city list, the
     * reverse of creation.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    private CitiesActivity cities;
    private LunaLoginActivity login;

    @After
    public void closeAll() {
        // Also called in the middle of a test to start over; the caller must then clear the list
        // so nothing is destroyed twice.
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void welcomeShowsTheCityOverTheBlurredListAndCloseReturnsToIt() throws Exception {
        // The default EventBus is a static instance, so a sticky blur event from an earlier test
        // could remain; removing it makes the blur come from this test's open().
        EventBus.getDefault().removeStickyEvent(LunaLoginBlurredEvent.class);
        open();
        String city = context.getString(City.getCityName(CITY));
        assertEquals(context.getString(com.taltator.android.mmd.R.string.cities_luna_welcome_title, city), text(R.id.tv_title));
        assertEquals(context.getString(com.taltator.android.mmd.R.string.cities_luna_welcome_message, city), text(R.id.tv_description));
        BitmapDrawable icon = (BitmapDrawable) ((ImageView) login.findViewById(R.id.iv_icon)).getDrawable();
        // The expected bitmap is drawn again from the city's SVG icon with the same call arguments
        // and compared pixel by pixel with sameAs.
        assertTrue(icon.getBitmap().sameAs(SvgUtil.loadSvgBitmap(context.getResources(), City.getCityIcon(CITY), 0, 0, 0)));
        // The modal appears asynchronously once the blurred background is ready, so it is polled.
        AppTest.waitUntil(() -> login.findViewById(R.id.v_login_modal).getVisibility() == View.VISIBLE);
        assertTrue(login.findViewById(R.id.v_blurred_image).getBackground() instanceof BitmapDrawable);

        click(R.id.ib_close);
        assertTrue(login.isFinishing());
        // Closing resets the static blurNeeded flag and writes no booked-city set.
        assertFalse(LunaLoginPresenter.blurNeeded);
        assertNull(prefsBook());
    }

    @Test
    public void signUpChecksEachFieldAndRegistersTheUserWithANationalityFromTheServer() throws Exception {
        open();
        click(R.id.bt_sign_up);
        // With every field empty, agreeing shows the empty-field message under each of the five
        // fields.
        click(R.id.bt_agree);
        assertError(R.id.error_username, R.string.luna_validation_error_user_empty);
        assertError(R.id.error_email, R.string.luna_validation_error_email_empty);
        assertError(R.id.error_password, R.string.luna_validation_error_password_empty);
        assertError(R.id.error_confirm_password, R.string.luna_validation_error_confirm_password_empty);
        assertError(R.id.error_nationality, R.string.luna_validation_error_country_empty);
        String name = LunaApiTest.unique("nina");
        // The name is now valid, but the email is malformed, "short" is too short, and "other"
        // does not match the password.
        fill(name, "nina@example", "short", "other");
        click(R.id.bt_agree);
        assertEquals(View.GONE, login.findViewById(R.id.error_username).getVisibility());
        assertError(R.id.error_email, R.string.luna_validation_error_email_invalid);
        assertError(R.id.error_password, R.string.luna_validation_error_password_short);
        assertError(R.id.error_confirm_password, R.string.luna_validation_error_password_not_matching);

        ListView countries = pickCountries();
        // The picker shows 31 entries; the server's countries.json is then awaited in InfoCache,
        // which keys it by the full URL built from luna.staticUrl.
        assertEquals(31, countries.getAdapter().getCount());
        String url = System.getProperty("luna.staticUrl") + "/luna/countries.json";
        AppTest.waitUntil(() -> InfoCache.getInstance(context).readInfo(url) != null);
        assertTrue(InfoCache.getInstance(context).readInfo(url).contains("\"Spain\""));
        // Selects by visible text rather than position, so the test does not depend on the list
        // order.
        pick(countries, "Spain");
        assertEquals("Spain", text(R.id.tv_nationality));

        fill(name, name + "@example.org", "secret123", "secret123");
        click(R.id.bt_agree);
        // The description view exists only on the success screen, so its appearance marks a
        // completed sign-up.
        AppTest.waitUntil(() -> login.findViewById(R.id.description) != null);
        assertNotNull(context.getSharedPreferences("luna", Context.MODE_PRIVATE).getString("pref:refresh_token", null));
        assertEquals(context.getString(com.taltator.android.mmd.R.string.cities_luna_success_title), text(R.id.title));
    }

    @Test
    public void offlineTheNationalitiesComeFromTheCacheElseFromTheBundledList() throws Exception {
        String staticUrl = System.getProperty("luna.staticUrl");
        try {
            // Nothing answers on port 1, so the list can come only from the cache entry written
            // under the exact URL the module builds.
            System.setProperty("luna.staticUrl", "http://127.0.0.1:1/static-files");
            InfoCache.getInstance(context).writeInfo("http://127.0.0.1:1/static-files/luna/countries.json", "[{\"name\":\"Atlantis\"}]");
            open();
            click(R.id.bt_sign_up);
            ListView cached = pickCountries();
            assertEquals(1, cached.getAdapter().getCount());
            // A single "Atlantis" entry proves the cached list was used.
            assertEquals("Atlantis", cached.getAdapter().getItem(0).toString());

            closeAll();
            controllers.clear();
            // Clearing the "luna_info_cache" preferences removes the cached list, so the reopened
            // picker falls back to a list of 9 entries.
            context.getSharedPreferences("luna_info_cache", Context.MODE_PRIVATE).edit().clear().commit();
            open();
            click(R.id.bt_sign_up);
            assertEquals(9, pickCountries().getAdapter().getCount());
        } finally {
            System.setProperty("luna.staticUrl", staticUrl);
        }
    }

    @Test
    public void signInNeedsEightCharactersShowsTheServersErrorAndRefreshesTheTokenOnce() throws Exception {
        String name = LunaApiTest.unique("otto");
        LunaApiTest.register(name, "password1");
        open();
        click(R.id.bt_sign_in);
        signIn(name, "passwor");
        // "passwor" has 7 characters and is rejected on the device before any request is sent.
        assertError(R.id.error_password, R.string.luna_validation_error_password_short);

        // an expired token is refreshed, and the sign-in is sent again
        context.getSharedPreferences("luna", Context.MODE_PRIVATE).edit().putString("pref:access_token", "expired").commit();
        signIn(name, "password2");
        AppTest.waitUntil(() -> login.findViewById(R.id.error_password).getVisibility() == View.VISIBLE);
        // The server's message is shown with a trailing newline, as every field error is.
        assertEquals("is not correct\n", text(R.id.error_password));
        // The stored access token changed, which shows the refresh ran before the sign-in was
        // retried.
        assertFalse("expired".equals(context.getSharedPreferences("luna", Context.MODE_PRIVATE).getString("pref:access_token", null)));

        // when the refresh is refused too, the user hears it instead of another refresh
        context.getSharedPreferences("luna", Context.MODE_PRIVATE).edit().putString("pref:access_token", "expired").commit();
        // A wrong client secret makes the refresh itself fail, so the generic unauthorized message
        // appears instead of another retry.
        LunaAPIManager.getInstance().configure(context.getString(com.taltator.android.mmd.R.string.luna_client_id),
                "not-the-secret", context.getString(com.taltator.android.mmd.R.string.luna_redirect_uri));
        signIn(name, "password1");
        AppTest.waitUntil(() -> login.findViewById(R.id.error_generic).getVisibility() == View.VISIBLE);
        assertEquals(context.getString(R.string.luna_error_no_authorized), text(R.id.error_generic));
    }

    @Test
    public void aLockedAccountOffersThePasswordReset() throws Exception {
        String name = LunaApiTest.unique("lena");
        LunaApiTest.register(name, "password1");
        open();
        click(R.id.bt_sign_in);
        // Signs in with a wrong password until a dialog appears, failing after 5 attempts; each
        // attempt waits for either the dialog or the password error.
        for (int attempt = 1; ShadowDialog.getLatestDialog() == null; attempt++) {
            assertTrue(attempt <= 5);
            signIn(name, "password2");
            AppTest.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                    || login.findViewById(R.id.error_password).getVisibility() == View.VISIBLE);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(context.getString(R.string.luna_dialog_text_reset_password),
                ((TextView) dialog.findViewById(R.id.tv_text)).getText().toString());
        dialog.findViewById(R.id.bt_accept).performClick();
        // Accepting the dialog opens the browser on the password-reset page.
        assertTrue(browsed().endsWith("/users/password/new"));
    }

    @Test
    public void needHelpOpensTheThreeHelpPages() throws Exception {
        open();
        click(R.id.tv_need_help);
        click(R.id.tv_forgot_password);
        assertTrue(browsed().endsWith("/users/password/new"));
        click(R.id.tv_resend_confirmation);
        assertTrue(browsed().endsWith("/users/confirmation/new"));
        click(R.id.tv_resend_unlock);
        assertTrue(browsed().endsWith("/users/unlock/new"));
        // Back to the welcome screen, then the same help screen is reached again through the
        // sign-in screen.
        click(R.id.ib_back);
        click(R.id.bt_sign_in);
        click(R.id.tv_need_help);
        assertNotNull(login.findViewById(R.id.tv_resend_unlock));
    }

    @Test
    public void continueAfterSignInClosesTheLoginAndUnlocksTheCity() throws Exception {
        String name = LunaApiTest.unique("carl");
        LunaApiTest.register(name, "password1");
        open();
        click(R.id.bt_sign_in);
        signIn(name, "password1");
        AppTest.waitUntil(() -> login.findViewById(R.id.description) != null);
        String city = context.getString(City.getCityName(CITY));
        // The success screen shows the share text that names the city.
        assertEquals(context.getString(com.taltator.android.mmd.R.string.cities_twitter_share_text, city), text(R.id.description));

        click(R.id.bt_continue);
        assertTrue(login.isFinishing());
        assertFalse(LunaLoginPresenter.blurNeeded);
        // The booked set is written asynchronously after continuing, so it is polled; it must hold
        // exactly "1" and the IAP cache must list the city.
        AppTest.waitUntil(() -> prefsBook() != null);
        assertEquals(Collections.singleton(String.valueOf(CITY)), prefsBook());
        assertTrue(IAPCache.containsProductId(CITY));
    }

    /** The city list, then its selectCity, then the login it starts. */
    private void open() throws Exception {
        // Same flag as StartTest.setTutorialSeen; without it the city list starts the tutorial and
        // the intent popped below would not be the login.
        context.getSharedPreferences("LPM_MMD", Context.MODE_PRIVATE).edit().putBoolean("pref:tutorial", false).commit();
        cities = start(CitiesActivity.class, null);
        AppTest.settle();
        // selectCity queues the login intent that the next line pops.
        cities.selectCity(CITY);
        login = start(LunaLoginActivity.class, shadowOf(cities).getNextStartedActivity());
        AppTest.settle();
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() runs the activity up to resumed; the controller is kept so closeAll can tear it
        // down.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(0, controller);
        return controller.get();
    }

    private ListView pickCountries() throws Exception {
        click(R.id.tv_nationality);
        // Polls until the country list view exists and has at least one entry.
        AppTest.waitUntil(() -> login.findViewById(R.id.list_countries) != null
                && ((ListView) login.findViewById(R.id.list_countries)).getAdapter().getCount() > 0);
        return (ListView) login.findViewById(R.id.list_countries);
    }

    private void pick(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(list.getAdapter().getItem(i).toString())) {
                // Clicks each matching row, using its position as the id; the idle afterwards runs
                // the handlers the click posted.
                list.performItemClick(null, i, i);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void fill(String name, String email, String password, String confirmation) {
        ((TextView) login.findViewById(R.id.et_username)).setText(name);
        ((TextView) login.findViewById(R.id.et_email)).setText(email);
        ((TextView) login.findViewById(R.id.et_password)).setText(password);
        ((TextView) login.findViewById(R.id.et_confirm_password)).setText(confirmation);
    }

    private void signIn(String name, String password) {
        ((TextView) login.findViewById(R.id.et_username)).setText(name);
        ((TextView) login.findViewById(R.id.et_password)).setText(password);
        click(R.id.bt_continue);
    }

    private void click(int id) {
        login.findViewById(id).performClick();
        // Idling runs what the click posted to the main looper before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) login.findViewById(id)).getText().toString();
    }

    private void assertError(int id, int message) {
        assertEquals(View.VISIBLE, login.findViewById(id).getVisibility());
        // Field errors end with a newline, so the expected text gets one appended.
        assertEquals(context.getString(message) + "\n", text(id));
    }

    private String browsed() {
        // Pops the next started intent and requires it to be a VIEW intent before returning its
        // URL.
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    private java.util.Set<String> prefsBook() {
        // Reads the booked-city string set from "LPM_MMD"; null means it was never written.
        return context.getSharedPreferences("LPM_MMD", Context.MODE_PRIVATE).getStringSet("pref:book", null);
    }
}
