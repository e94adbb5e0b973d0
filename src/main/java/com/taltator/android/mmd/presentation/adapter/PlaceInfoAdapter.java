/*
 * Pages endlessly through place fragments. getCount reports Integer.MAX_VALUE for any non-empty
 * list, and getItem wraps the position by modulo, so position 7 with 3 places shows the place at
 * index 1. With no places, getCount is 0 and getItem returns null. getLoopCount gives a count made
 * of whole loops through the list.
 */
package com.taltator.android.mmd.presentation.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.taltator.android.mmd.data.model.City;
import com.taltator.android.mmd.data.model.Place;
import com.taltator.android.mmd.presentation.view.fragment.PlaceFragment;

import java.util.List;

public class PlaceInfoAdapter extends FragmentStatePagerAdapter {

    List<Place> places;
    City city;

    public PlaceInfoAdapter(FragmentManager fm, List<Place> places, City city) {
        super(fm);
        this.places = places;
        this.city = city;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged rebuild every page.
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        return getPlaceCount() != 0 ?
                PlaceFragment.newInstance(places.get(position % getPlaceCount()), city) : null;
    }

    // Endless pager: positions wrap around the places
    @Override
    public int getCount() {
        return getPlaceCount() == 0 ? 0 : Integer.MAX_VALUE;
    }

    public int getPlaceCount() {
        return places.size();
    }

    /**
     * @return the number of places multiplied by 50
     */
    public int getLoopCount() {
        return places.size() * 50;
    }
}
