/*
 * Keeps each city's list of Day objects as a JSON array in the private SharedPreferences file
 * "LPM_MMD", under the key "pref:days" followed by the city id. Every save or delete reads the
 * whole list for that city, changes it in memory, sorts it and writes it all back through
 * writeDays. Read and write failures are only logged: a failed read looks the same as a city with
 * no saved days.
 */
package com.taltator.android.mmd.data.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.taltator.android.mmd.data.model.Day;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

public class DayCache {

    final static String TAG = DayCache.class.getSimpleName();
    Context context;
    ObjectMapper objectMapper;

    public DayCache(Context context, ObjectMapper objectMapper) {
        this.context = context;
        this.objectMapper = objectMapper;
    }

    public ArrayList<Day> getDays(int cityId) {
        return readDays(cityId);
    }

    public void saveDay(Day newDay) {
        storeDay(newDay);
    }

    public void deleteDay(long dayId, int cityId) {
        removeDayFromList(dayId, cityId);
    }

    /**
     * Only the first Day with a matching id is removed. If none matches, the list is still sorted
     * and rewritten unchanged.
     */
    private void removeDayFromList(long dayIdToRemove, int cityId) {
        ArrayList<Day> days = readDays(cityId);
        for (int i = 0; i < days.size(); i++) {
            Day d = days.get(i);
            if (d.getId() == dayIdToRemove) {
                days.remove(i);
                break;
            }
        }

        writeDays(days, cityId);
    }

    private void storeDay(Day newDay) {
        ArrayList<Day> days = readDays(newDay.getCityId());
        // Matching here relies on Day.equals. A stored Day that equals newDay is swapped for the
        // new object, and any other Day is appended. Where it lands in the list does not matter
        // because writeDays sorts before storing.
        if (days.contains(newDay)) {
            for (int i = 0; i < days.size(); i++) {
                Day d = days.get(i);
                if (d.equals(newDay)) {
                    days.remove(i);
                    // replace the stored Day with the updated one
                    days.add(newDay);
                    break;
                }
            }
        } else {
            days.add(newDay);
        }
        writeDays(days, newDay.getCityId());
    }

    private void writeDays(ArrayList<Day> days, int cityId) {

        try {
            // Sorting uses Day's natural ordering, so the stored JSON, and every later read, comes
            // back already in that order.
            Collections.sort(days);

            SharedPreferences sp = context.getSharedPreferences("LPM_MMD", Context.MODE_PRIVATE);
            SharedPreferences.Editor spe = sp.edit();
            String json = objectMapper.writeValueAsString(days);
            spe.putString("pref:days" + cityId, json);
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so a readDays straight after this call already sees the new list.
            spe.apply();

        } catch (Exception e) {
            Timber.d(e, "Failed to write Days");
        }
    }

    private ArrayList<Day> readDays(int cityId) {
        try {
            SharedPreferences sp = context.getSharedPreferences("LPM_MMD", Context.MODE_PRIVATE);
            // For example, a city 4 that has never been saved has no "pref:days4" key, so an
            // empty, modifiable list is returned.
            if (sp.contains("pref:days" + cityId)) {
                String json = sp.getString("pref:days" + cityId, null);
                Day[] days = objectMapper.readValue(json, Day[].class);
                List<Day> list = Arrays.asList(days);
                return new ArrayList<>(list);
            }
        } catch (Exception e) {
            Timber.d(e, "Failed to get Days");
        }
        return new ArrayList<>();
    }

}
