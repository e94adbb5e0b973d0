/*
 * Drives the settings screen through Robolectric the way a user reaches it. Before each test the
 * tutorial is marked as seen, the city list is launched, its toolbar tab item is triggered, and
 * the SettingsActivity is built from the intent that action queued. Helpers click a row and build
 * the SettingsModalActivity from the resulting intent, then either wait for its loading view to go
 * away or only settle. The tests check the version label, the rendered markdown and links of each
 * document row, that a fetched document still shows once its server is gone, and where the
 * feedback and tutorial rows lead.
 */
package com.taltator.android.mmd.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.helpshift.support.activities.ParentActivity;
import com.sun.net.httpserver.HttpServer;
import com.taltator.android.mmd.AppTest;
import com.taltator.android.mmd.R;
import com.taltator.android.mmd.presentation.view.activity.CitiesActivity;
import com.taltator.android.mmd.presentation.view.activity.SettingsActivity;
import com.taltator.android.mmd.presentation.view.activity.SettingsModalActivity;
import com.taltator.android.mmd.presentation.view.activity.TutorialActivity;
import com.taltator.android.mmd.util.Constants;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import standin.SettingsDocuments;

/** The settings screen, opened as the city list's shop tab opens it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = BranchShadow.class, instrumentedPackages = "io.branch.referral")
public class SettingsTest {

    /**
     * Rebuilt by open() before every test, and JUnit makes a new instance per test, so no test
     * sees another test's settings screen.
     */
    private SettingsActivity settings;

    @BeforeClass
    public static void server() {
        // Shared class-level setup from AppTest, run once before the first test of this class.
        AppTest.server();
    }

    /** From the city list's shop tab; the city list also installs Helpshift. */
    @Before
    public void open() {
        // Must run before the launch, or the city list starts the tutorial and the intent popped
        // below would not be the settings screen.
        StartTest.setTutorialSeen();
        CitiesActivity cities = StartTest.launch().get();
        ((Toolbar) cities.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_tab, 0);
        // getNextStartedActivity pops the intent the menu action queued, so the settings screen is
        // built with whatever the city list put into that intent.
        settings = Robolectric.buildActivity(SettingsActivity.class, shadowOf(cities).getNextStartedActivity())
                .setup().get();
    }

    /**
     * Clicks a real row and returns the intent the click queued, or null if it started nothing;
     * each call removes that intent from the shadow's queue.
     */
    private Intent click(int row) {
        settings.findViewById(row).performClick();
        return shadowOf(settings).getNextStartedActivity();
    }

    /** Opens the modal of a row; waits until the document shows when loaded is true. */
    private SettingsModalActivity modal(int row, boolean loaded) throws Exception {
        SettingsModalActivity modal = Robolectric.buildActivity(SettingsModalActivity.class, click(row)).setup().get();
        View loading = modal.findViewById(R.id.flLoading);
        if (loaded) {
            // The loading overlay turning GONE is the signal that the document is on screen; when
            // the caller expects a failed load, the helper only settles instead of polling for a
            // change that should not come.
            AppTest.waitUntil(() -> loading.getVisibility() == View.GONE);
        } else {
            AppTest.settle();
        }
        return modal;
    }

    private static String text(SettingsModalActivity modal) {
        return ((TextView) modal.findViewById(R.id.tv_text)).getText().toString();
    }

    @Test
    public void theVersionShows() throws Exception {
        // The expected version comes from the package manager, so the test follows whatever
        // versionName the build sets.
        String version = settings.getPackageManager().getPackageInfo(settings.getPackageName(), 0).versionName;
        // The leading space makes the version match as its own word, so a label such as "Version
        // 2.1" passes with " 2.1".
        assertTrue(((TextView) settings.findViewById(R.id.tvVersion)).getText().toString().contains(" " + version));
    }

    @Test
    public void eachDocumentRowShowsItsDocumentRenderedWithWorkingLinks() throws Exception {
        // Rows and file names are paired by index, so the two arrays must stay in the same order.
        int[] rows = {R.id.tvAboutLP, R.id.tvPrivacy, R.id.tvAboutApp, R.id.tvImageCredit};
        String[] documents = {"about_lonely_planet.md", "privacy_statement.md", "about_make_my_day.md", "image_credits.md"};
        for (int i = 0; i < rows.length; i++) {
            SettingsModalActivity modal = modal(rows[i], true);
            TextView text = (TextView) modal.findViewById(R.id.tv_text);
            String markdown = new String(Files.readAllBytes(Paths.get("stubs/standin/settings", documents[i])), "UTF-8");
            // substring(2, first newline) drops the first two characters of the first line, so a
            // file starting "# About" requires the rendered text to start with "About", the
            // heading without its marker.
            assertTrue(text(modal).startsWith(markdown.substring(2, markdown.indexOf('\n'))));
            // Any remaining "](" would mean a markdown link was shown as raw text instead of being
            // rendered.
            assertFalse(text(modal).contains("]("));

            URLSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), URLSpan.class);
            // The first span's URL must occur as a link target in the source file, which ties the
            // span to this document; links[0] needs each document to contain at least one link.
            assertTrue(markdown.contains("](" + links[0].getURL() + ")"));
            // Without LinkMovementMethod the spans would not react to taps; onClick is then called
            // directly because Robolectric does not dispatch touches here.
            assertTrue(text.getMovementMethod() instanceof LinkMovementMethod);
            links[0].onClick(text);
            Intent view = shadowOf(modal).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(Uri.parse(links[0].getURL()), view.getData());
        }
    }

    @Test
    public void aDocumentShowsAgainFromTheCacheWhenTheServerIsDown() throws Exception {
        // Port 0 lets the system choose a free loopback port, which is read back below to build
        // the base URL.
        HttpServer documents = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        SettingsDocuments.register(documents);
        documents.start();
        String baseUrl = Constants.baseUrl;
        // Constants.baseUrl is a static used app-wide, so it is saved first and restored in
        // finally; until then every document URL resolves under /settings/ on this local server.
        Constants.baseUrl = "http://127.0.0.1:" + documents.getAddress().getPort() + "/settings/";
        try {
            String shown = text(modal(R.id.tvAboutLP, true));
            // With the server stopped, the second open of the same row can only succeed from what
            // the first fetch left cached.
            documents.stop(0);

            assertEquals(shown, text(modal(R.id.tvAboutLP, true)));

            // Never fetched, so nothing is cached: the modal keeps its loading view.
            SettingsModalActivity failed = modal(R.id.tvPrivacy, false);
            assertEquals(View.VISIBLE, failed.findViewById(R.id.flLoading).getVisibility());
            // An empty text view confirms that no document content was set.
            assertEquals("", text(failed));
        } finally {
            Constants.baseUrl = baseUrl;
            documents.stop(0);
        }
    }

    @Test
    public void feedbackOpensTheHelpshiftConversationAndTutorialTheTutorial() throws Exception {
        // Helpshift opens its screen from its own thread.
        settings.findViewById(R.id.tvFeedback).performClick();
        // A one-element array lets the lambda store the intent, since locals captured by a lambda
        // must be effectively final.
        Intent[] next = new Intent[1];
        // The assignment sits inside the condition because each getNextStartedActivity call pops
        // the intent; the one that ends the wait must be kept.
        AppTest.waitUntil(() -> (next[0] = shadowOf(settings).getNextStartedActivity()) != null);
        assertEquals(ParentActivity.class.getName(), next[0].getComponent().getClassName());
        // Helpshift's screen opens (its server can't be reached here: it shows what it shows offline).
        ParentActivity conversation = Robolectric.buildActivity(ParentActivity.class, next[0]).setup().get();
        AppTest.settle();
        // Only visibility of the decor view is checked, because the conversation content depends
        // on a server that is not reachable in this test.
        assertTrue(conversation.getWindow().getDecorView().isShown());
        assertEquals(TutorialActivity.class.getName(), click(R.id.tvTutorial).getComponent().getClassName());
    }
}
