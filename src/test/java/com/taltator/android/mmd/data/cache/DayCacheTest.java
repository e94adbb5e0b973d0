/*
 * Exercises DayCache's per-city storage of days in shared preferences: replacing a day by id,
 * ordering by id, keeping cities apart and deleting. The test also reads the raw preference under
 * the city's key to confirm where the serialised days were written.
 */
package com.taltator.android.mmd.data.cache;

import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.taltator.android.mmd.data.model.Day;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DayCacheTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final DayCache dayCache = new DayCache(context, new ObjectMapper());

    @Test public void daysAreKeptPerCityInIdOrder() {
        long earlier = 1420070400000L; // millisecond ids, 30 days apart
        // 30 days is 2,592,000,000 ms. The 30L literal makes the product long, because in int it
        // would overflow past 2,147,483,647.
        long later = earlier + 30L * 24 * 60 * 60 * 1000;
        // later is saved before earlier, then saved again under a new name, and once more for city
        // 2. The checks below therefore show replacement by id, sorting by id rather than save
        // order, and separation by city.
        dayCache.saveDay(day(later, 1, "first"));
        dayCache.saveDay(day(earlier, 1, "second"));
        dayCache.saveDay(day(later, 1, "renamed"));
        dayCache.saveDay(day(later, 2, "elsewhere"));

        List<Day> days = dayCache.getDays(1);
        assertEquals(2, days.size());
        assertEquals(earlier, days.get(0).getId());
        assertEquals("renamed", days.get(1).getName());
        // The key is "pref:days" followed by the city id, so city 1's days live under
        // "pref:days1".
        assertTrue(context.getSharedPreferences("LPM_MMD", Context.MODE_PRIVATE).getString("pref:days1", "").contains("renamed"));

        // Deletion takes the city as well as the id: the city 2 day with the same id survives.
        dayCache.deleteDay(later, 1);
        assertEquals(1, dayCache.getDays(1).size());
        assertEquals("elsewhere", dayCache.getDays(2).get(0).getName());
    }

    private static Day day(long id, int cityId, String name) {
        Day day = new Day(id);
        day.setCityId(cityId);
        day.setName(name);
        return day;
    }
}
