/*
 * Shifts one child view of each ViewPager page sideways as the page scrolls, so the child moves at
 * a different rate from its page and gives a parallax effect.
 */
package com.taltator.android.mmd.util.transforms;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Transforms a viewpager supplying a parallax effect on a view specified in the constructor.
 */
public class ParallaxPagerTransformer implements ViewPager.PageTransformer {
    private float parallaxFactor = 0.6f;
    private int   viewId;

    public ParallaxPagerTransformer(int viewId) {
        this.viewId = viewId;
    }

    @Override
    public void transformPage(View page, float position) {
        View parallaxView = page.findViewById(viewId);

        if (parallaxView != null) {
            if ((position > -1) && (position < 1)) {
                // Example: a 400px-wide view at position 0.5 moves by -400 * 0.5 * 0.6 = -120px.
                // Pages at -1, 1 or beyond are left at their last offset.
                parallaxView.setTranslationX(-parallaxView.getWidth() * position * parallaxFactor);
            }
        }
    }
}
