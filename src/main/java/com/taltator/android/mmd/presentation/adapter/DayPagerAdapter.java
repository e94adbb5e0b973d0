/*
 * Pages through a city's days, with one extra page at the end for adding a day. For 3 days
 * getCount is 4: positions 0 to 2 each build a DayFragment and position 3 builds an
 * AddDayFragment. With no days, the only page is the add page.
 */
package com.taltator.android.mmd.presentation.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.taltator.android.mmd.data.model.City;
import com.taltator.android.mmd.data.model.Day;
import com.taltator.android.mmd.presentation.view.fragment.AddDayFragment;
import com.taltator.android.mmd.presentation.view.fragment.DayFragment;

import java.util.List;

public class DayPagerAdapter extends FragmentStatePagerAdapter {

    List<Day> days;
    City city;

    public DayPagerAdapter(FragmentManager fm, List<Day> days, City city) {
        super(fm);
        this.days = days;
        this.city = city;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every page stale, so notifyDataSetChanged rebuilds all fragments and
        // picks up changes in the days list.
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment result;

        // The page after the last day lets the user add a new day
        if (position < days.size()) {
            result = DayFragment.newInstance(days.get(position), city);
        } else {
            result = AddDayFragment.newInstance(city);
        }

        return result;
    }

    @Override
    public int getCount() {
        return days.size() + 1;
    }
}
