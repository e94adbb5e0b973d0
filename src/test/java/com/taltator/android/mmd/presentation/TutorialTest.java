/*
 * Walks the first-start tutorial from the intent the city list starts. It checks that the pager
 * holds the three tutorial fragments in order and that the start button does nothing until the
 * last page has made it fully opaque. It then checks that the button finishes the tutorial, that
 * the animated page stops moving, that the tutorial flag is cleared, and that the next launch goes
 * straight to the city list. Choreographer frames are paused before each test, so the main looper
 * clock moves only when advance() or idleFor() push it.
 */
package com.taltator.android.mmd.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.taltator.android.mmd.AppTest;
import com.taltator.android.mmd.R;
import com.taltator.android.mmd.presentation.view.activity.CitiesActivity;
import com.taltator.android.mmd.presentation.view.activity.TutorialActivity;
import com.taltator.android.mmd.presentation.view.fragment.Tutorial1Fragment;
import com.taltator.android.mmd.presentation.view.fragment.Tutorial2Fragment;
import com.taltator.android.mmd.presentation.view.fragment.Tutorial3Fragment;
import com.viewpagerindicator.CirclePageIndicator;

import java.time.Duration;
import java.util.concurrent.Callable;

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
import org.robolectric.shadows.ShadowChoreographer;

/** The tutorial as the first start opens it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = BranchShadow.class, instrumentedPackages = "io.branch.referral")
public class TutorialTest {

    @BeforeClass
    public static void server() {
        AppTest.server();
    }

    /** The pages animate without end: frames run only as far as a test moves the clock. */
    @Before
    public void pauseFrames() {
        // With frames paused, the endless page animations run only as far as the tests advance the
        // clock, so idling cannot spin forever.
        ShadowChoreographer.setPaused(true);
    }

    private static void advance(Callable<Boolean> until) throws Exception {
        // Each round moves the main looper clock 500 ms and sleeps 20 ms of real time so other
        // threads can post their results; after 10 s of wall time it stops and asserts, so a
        // timeout fails with the condition still false.
        long end = System.currentTimeMillis() + 10000;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(20);
        } while (!until.call() && System.currentTimeMillis() < end);
        assertTrue(until.call());
    }

    /** Where the views that a page animates stand. */
    private static String positions(View page, int... ids) {
        // Builds "x,scrollX;" for each id, so two snapshots of the same views compare as plain
        // strings and equal strings mean nothing moved.
        StringBuilder positions = new StringBuilder();
        for (int id : ids) {
            View view = page.findViewById(id);
            positions.append(view.getX()).append(',').append(view.getScrollX()).append(';');
        }
        return positions.toString();
    }

    @Test
    public void threePagesAndTheStartButtonOnTheLastClosesItAndTheListFollows() throws Exception {
        CitiesActivity cities = StartTest.launch().get();
        ActivityController<TutorialActivity> controller = Robolectric.buildActivity(TutorialActivity.class,
                shadowOf(cities).getNextStartedActivity()).setup();
        TutorialActivity tutorial = controller.get();
        ViewPager pager = (ViewPager) tutorial.findViewById(R.id.vpTutorial);
        CirclePageIndicator indicator = (CirclePageIndicator) tutorial.findViewById(R.id.indicator);
        Button start = (Button) tutorial.findViewById(R.id.btStart);

        FragmentStatePagerAdapter adapter = (FragmentStatePagerAdapter) pager.getAdapter();
        // Three pages, with indices 0 to 2; index 2 is the last page, the one where the start
        // button becomes usable.
        assertEquals(3, adapter.getCount());
        Class<?>[] pages = {Tutorial1Fragment.class, Tutorial2Fragment.class, Tutorial3Fragment.class};
        for (int i = 0; i < pages.length; i++) {
            // getItem creates fresh fragments, so only their classes are compared.
            assertEquals(pages[i], adapter.getItem(i).getClass());
        }
        // Waits until the pager has attached its first page before clicking.
        advance(() -> pager.getChildCount() > 0);
        start.performClick();
        // On the first page the button must not finish the tutorial.
        assertFalse(tutorial.isFinishing());

        // The indicator drives the pager it is bound to; the screen hears the page changes.
        indicator.setCurrentItem(2);
        // Reaching page index 2 fades the button fully in, moving back to index 1 fades it fully
        // out, and returning to 2 brings it back.
        advance(() -> start.getAlpha() == 1f);
        indicator.setCurrentItem(1);
        advance(() -> start.getAlpha() == 0f);
        // With a fragment already held for position 1, instantiateItem returns it, so this is the
        // live middle page whose views are checked after teardown.
        View scrolls = ((Fragment) adapter.instantiateItem(pager, 1)).getView();
        indicator.setCurrentItem(2);
        advance(() -> start.getAlpha() == 1f);

        start.performClick();
        assertTrue(tutorial.isFinishing());
        // Runs the lifecycle down to destroy, which is what must stop the page's animation.
        controller.pause().stop().destroy();
        // The scrolling page is gone, and so is its endless animation.
        int[] scrollViews = {R.id.scroll_view1, R.id.scroll_view2, R.id.scroll_view3, R.id.icon};
        String scrollsThen = positions(scrolls, scrollViews);
        // Five seconds of looper time would move the animated views if frames still touched them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(scrollsThen, positions(scrolls, scrollViews));
        // The default true is passed, so reading false proves the tutorial wrote the flag.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("LPM_MMD", Context.MODE_PRIVATE)
                .getBoolean("pref:tutorial", true));

        CitiesActivity again = StartTest.launch().get();
        ListView list = (ListView) again.findViewById(R.id.lv_cities);
        advance(() -> list.getChildCount() > 0);
        // Null means the relaunched city list did not start the tutorial again.
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}
