package com.taltator.android.mmd.presentation.view.activity;

import android.support.v4.view.ViewPager;

import com.taltator.android.mmd.presentation.view.fragment.TutorialFragment;
import com.taltator.android.mmd.util.AnimationUtil;

class TutorialActivity$1 implements ViewPager.OnPageChangeListener {
    final TutorialActivity activity;

    TutorialActivity$1(TutorialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        ((TutorialFragment) activity.adapter.instantiateItem(activity.pager, position)).startAnimation();
        // Only the last page shows the start button; with a single page, page 0 shows it.
        if (position == activity.adapter.getCount() - 1) {
            AnimationUtil.animateVisibility(activity.startButton, true, true);
        } else {
            AnimationUtil.animateVisibility(activity.startButton, false, true);
        }
    }
}
