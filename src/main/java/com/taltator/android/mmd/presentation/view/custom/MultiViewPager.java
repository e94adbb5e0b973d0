package com.taltator.android.mmd.presentation.view.custom;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.taltator.android.mmd.util.LayoutUtil;

/**
 * ViewPager whose pages are narrower than the pager, so the neighbouring pages show at both
 * sides of the current one, a page margin apart.
 */
public class MultiViewPager extends ViewPager {

    /**
     * Part of the pager's width that one page takes; the rest is split between the two sides.
     */
    private static final float PAGE_WIDTH_RATIO = 0.8f;

    public MultiViewPager(Context context) {
        this(context, null);
    }

    public MultiViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Pages are drawn over the side padding, where the neighbours show.
        setClipToPadding(false);
        setPageMargin(LayoutUtil.dpToPx(context, 8));
        // Keeps the two pages after the current one built, so they can be animated.
        setOffscreenPageLimit(2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int side = (int) (MeasureSpec.getSize(widthMeasureSpec) * (1 - PAGE_WIDTH_RATIO) / 2);
        if (getPaddingLeft() != side || getPaddingRight() != side) {
            setPadding(side, getPaddingTop(), side, getPaddingBottom());
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
