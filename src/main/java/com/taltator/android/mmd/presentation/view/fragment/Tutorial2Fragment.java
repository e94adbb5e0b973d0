/*
 * Runs the second tutorial page: an arrow icon shows three horizontal scroll rows being scrolled
 * one step at a time. setupViews reads the dimensions and computes the arrow's start and end x.
 * startAnimation begins the chain at row 0, column 0. Each animateScroll step builds an
 * AnimatorSet whose end listener starts the next step. onDestroyView breaks the chain through the
 * stored animatorSet.
 */
package com.taltator.android.mmd.presentation.view.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.taltator.android.mmd.R;
import com.taltator.android.mmd.util.LayoutUtil;
import com.taltator.android.mmd.util.SvgUtil;

public class Tutorial2Fragment extends TutorialFragment {
    int scrollStep;
    int rowHeight;
    int screenWidth;
    float startX;
    float endX;
    int svgHeight;
    int svgWidth;
    int iconOffset;
    int spacing;
    private ImageView arrowView;

    private boolean started = false;
    private AnimatorSet animatorSet;

    /**
     * One scroll view per row; animateScroll takes the row as an index into this array, from 0 to
     * 2.
     */
    private HorizontalScrollView[] scrollViews = new HorizontalScrollView[3];

    public static Tutorial2Fragment newInstance() {
        return new Tutorial2Fragment();
    }

    @Override
    public void startAnimation() {
        if (!started) {
            started = true;
            // The started flag makes repeat calls do nothing; otherwise a second, parallel chain
            // would begin.
            animateScroll(0, 0);
        }
    }

    @Override
    void setupViews() {
        screenWidth = LayoutUtil.getScreenWidth(context);
        scrollStep = getResources().getDimensionPixelOffset(R.dimen.tutorial_scroll_step);
        rowHeight = getResources().getDimensionPixelOffset(R.dimen.tutorial_row_height);
        iconOffset = getResources().getDimensionPixelOffset(R.dimen.tutorial_icon_offset);
        svgHeight = getResources().getDimensionPixelOffset(R.dimen.tutorial_svg_height);
        svgWidth = getResources().getDimensionPixelOffset(R.dimen.tutorial_svg_width);
        spacing = getResources().getDimensionPixelOffset(R.dimen.tutorial_spacing);
        // Right edge of a scrollStep-wide band centred on the screen, minus the icon width. For
        // example, width 1000, step 200 and icon 40 give 400 + 200 - 40 = 560.
        startX = (screenWidth - scrollStep) / 2 + scrollStep - svgWidth;
        // The arrow travels left by one scroll step, less iconOffset. With iconOffset 10 the
        // example gives 370.
        endX = startX - scrollStep + iconOffset;
        titleView.setText(R.string.tutorial_title_2);
        textView.setText(R.string.tutorial_text_2);
        scrollViews[0] = ButterKnife.findById(container, R.id.scroll_view1);
        scrollViews[1] = ButterKnife.findById(container, R.id.scroll_view2);
        scrollViews[2] = ButterKnife.findById(container, R.id.scroll_view3);
        arrowView = ButterKnife.findById(container, R.id.icon);
        arrowView.setImageBitmap(SvgUtil.getBitmap(R.raw.tutorial_arrow, svgWidth, svgHeight, 0));
    }


    @Override
    int getPageLayoutId() {
        return R.layout.fragment_tutorial2;
    }

    /**
     * Scrolls all rows back to the start, then begins the sequence again at the first row.
     */
    public void restart() {
        for (HorizontalScrollView scrollView : scrollViews) {
            scrollView.scrollTo(0, 0);
        }
        animateScroll(0, 0);
    }

    /**
     * The scroll target is the row's current offset plus scrollStep, so column only counts the
     * steps and plays no part in the distance. Each step runs after 300 ms: a 200 ms fade-in, then
     * the 500 ms scroll with the arrow moving alongside, then a 200 ms fade-out.
     */
    public void animateScroll(final int row, final int column) {
        arrowView.setX(startX);
        // Sets the arrow's vertical position from the row index, one rowHeight per row.
        arrowView.setY(row * rowHeight + 1 + svgHeight - iconOffset);
        ObjectAnimator scrollTo = ObjectAnimator.ofInt(scrollViews[row], "scrollX", scrollViews[row].getScrollX() + scrollStep).setDuration(500);
        ObjectAnimator iconTranslate = ObjectAnimator.ofFloat(arrowView, "x", startX, endX).setDuration(500);
        ObjectAnimator iconFadeIn = ObjectAnimator.ofFloat(arrowView, "alpha", 0f, 1f).setDuration(200);
        ObjectAnimator iconFadeOut = ObjectAnimator.ofFloat(arrowView, "alpha", 1f, 0f).setDuration(200);
        AnimatorSet set = new AnimatorSet();
        set.play(iconFadeIn).before(scrollTo);
        set.play(scrollTo).with(iconTranslate);
        set.play(iconFadeOut).after(scrollTo);
        set.setStartDelay(300);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Columns 0 to 2, then rows 0 to 2. After the ninth step restart begins again, so
                // the chain ends only when onDestroyView cancels it.
                if (column < 2) {
                    animateScroll(row, column + 1);
                } else if (row < 2) {
                    animateScroll(row + 1, 0);
                } else {
                    restart();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        // Keeps only the newest set, which is the one onDestroyView has to stop.
        animatorSet = set;
        set.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without its listener the cancelled set starts no next step.
        if (animatorSet != null) {
            animatorSet.removeAllListeners();
            animatorSet.cancel();
        }
    }
}
