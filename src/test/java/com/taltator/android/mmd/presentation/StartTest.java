/*
 * Starts the app the way the home screen does and checks the two possible first screens. With the
 * tutorial flag written as seen, the city list must show every city name from the app's
 * MakeMyDay.sqlite database in sorted order and start nothing else; on a fresh start it must start
 * the tutorial. launch() and setTutorialSeen() are package-level helpers that other tests here
 * call first, so the preference file and key they use must match what the app reads.
 */
package com.taltator.android.mmd.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListView;
import android.widget.TextView;

import com.taltator.android.mmd.AppTest;
import com.taltator.android.mmd.R;
import com.taltator.android.mmd.app.MmdApplication;
import com.taltator.android.mmd.presentation.view.activity.CitiesActivity;
import com.taltator.android.mmd.presentation.view.activity.TutorialActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The app starts as Android starts it: the manifest's application, then its launcher. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = BranchShadow.class, instrumentedPackages = "io.branch.referral")
public class StartTest {

    @BeforeClass
    public static void server() {
        AppTest.server();
    }

    /** Starts the launcher the package manager names for the app, as the home screen does. */
    static ActivityController<CitiesActivity> launch() {
        // The intent comes from the package manager, so the manifest's launcher entry is what gets
        // tested; the class check fails before any activity is built if it names another activity.
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(CitiesActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(CitiesActivity.class, launch).setup();
    }

    static void setTutorialSeen() {
        // commit() writes synchronously, so the flag is stored before the next activity is
        // created; false under "pref:tutorial" in "LPM_MMD" is the value the tutorial test expects
        // after finishing.
        RuntimeEnvironment.getApplication().getSharedPreferences("LPM_MMD", Context.MODE_PRIVATE)
                .edit().putBoolean("pref:tutorial", false).commit();
    }

    @Test
    public void seenTutorialStartShowsTheDatabaseCitiesInNameOrder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric creates the application class named in the manifest, so this confirms the
        // manifest's application is in use.
        assertTrue(app instanceof MmdApplication);
        setTutorialSeen();

        CitiesActivity activity = launch().get();
        final ListView list = (ListView) activity.findViewById(R.id.lv_cities);
        // The list fills asynchronously, so the test polls until at least one row view exists.
        AppTest.waitUntil(() -> list.getChildCount() > 0);

        List<String> expected = new ArrayList<>();
        // The expected names are read straight from the database file, independent of the code
        // path that fills the list.
        try (Cursor cursor = SQLiteDatabase.openDatabase(app.getDatabasePath("MakeMyDay.sqlite").getPath(), null,
                SQLiteDatabase.OPEN_READONLY).rawQuery("SELECT cityName FROM City", null)) {
            while (cursor.moveToNext()) {
                expected.add(cursor.getString(0));
            }
        }
        // Collections.sort uses case-sensitive natural String order, and the shown names must
        // match that order exactly.
        Collections.sort(expected);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            shown.add(((TextView) list.getChildAt(i).findViewById(R.id.tvName)).getText().toString());
        }
        // More than one name is required so the order check means something.
        assertTrue(expected.size() > 1);
        assertEquals(expected, shown);
        // Null means the city list started nothing, in particular not the tutorial.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void firstStartOpensTheTutorial() {
        CitiesActivity activity = launch().get();

        // No flag is written in this test, and Robolectric gives each test fresh preferences, so
        // this is a first start.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TutorialActivity.class.getName(), next.getComponent().getClassName());
    }
}
