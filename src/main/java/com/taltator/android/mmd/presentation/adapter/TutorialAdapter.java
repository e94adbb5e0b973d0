/*
 * Supplies the pages of a three-page tutorial pager. getCount fixes the count at 3, and getItem
 * builds a new tutorial fragment for pages 0, 1 and 2, in that order.
 */
package com.taltator.android.mmd.presentation.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.taltator.android.mmd.presentation.view.fragment.Tutorial1Fragment;
import com.taltator.android.mmd.presentation.view.fragment.Tutorial2Fragment;
import com.taltator.android.mmd.presentation.view.fragment.Tutorial3Fragment;
import com.taltator.android.mmd.presentation.view.fragment.TutorialFragment;

public class TutorialAdapter extends FragmentStatePagerAdapter {

    public TutorialAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        TutorialFragment fragment = null;
        // Each call creates a fresh fragment instance. Any position outside 0..2 matches no case,
        // so fragment stays null.
        switch (position) {
            case 0:
                fragment = Tutorial1Fragment.newInstance();
                break;
            case 1:
                fragment = Tutorial2Fragment.newInstance();
                break;
            case 2:
                fragment = Tutorial3Fragment.newInstance();
        }

        return fragment;
    }

    @Override
    public int getCount() {
        // Must match the number of cases in getItem.
        return 3;
    }
}
