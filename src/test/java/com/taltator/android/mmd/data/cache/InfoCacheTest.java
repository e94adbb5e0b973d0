/*
 * Checks that InfoCache keeps text on disk under its URL. A second, new instance reads the text
 * back, which shows it came from storage and not memory. A URL differing only by an added query
 * string finds nothing and returns null.
 */
package com.taltator.android.mmd.data.cache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class InfoCacheTest {

    @Test public void textIsReadBackFromDiskByItsUrl() {
        String url = "http://127.0.0.1/settings/about_make_my_day.md";
        new InfoCache(RuntimeEnvironment.getApplication()).putInfo(url, "# About\nPlans for one day.");

        InfoCache reopened = new InfoCache(RuntimeEnvironment.getApplication());
        assertEquals("# About\nPlans for one day.", reopened.getInfo(url));
        assertNull(reopened.getInfo(url + "?other"));
    }
}
