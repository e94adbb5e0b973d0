/*
 * Tutorial page whose setupViews sets the title and text and collects its three images, and whose
 * startAnimation then staggers their entrance. startAnimation needs setupViews to have filled
 * images first.
 */
package com.taltator.android.mmd.presentation.view.fragment;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.taltator.android.mmd.R;
import com.taltator.android.mmd.util.LayoutUtil;

/**
 * Last tutorial page: its three images rise into place and fade in one after another.
 */
public class Tutorial3Fragment extends TutorialFragment {
    /**
     * Guards startAnimation so the entrance plays only the first time.
     */
    private boolean started = false;

    ImageView[] images = new ImageView[3];

    public static Tutorial3Fragment newInstance() {
        return new Tutorial3Fragment();
    }

    @Override
    void setupViews() {
        titleView.setText(R.string.tutorial3_title);
        textView.setText(R.string.tutorial3_text);
        images[0] = ButterKnife.findById(container, R.id.image1);
        images[1] = ButterKnife.findById(container, R.id.image2);
        images[2] = ButterKnife.findById(container, R.id.image3);
    }

    @Override
    int getPageLayoutId() {
        return R.layout.fragment_tutorial3;
    }

    @Override
    public void startAnimation() {
        // Runs only once per instance; later calls do nothing.
        if (!started) {
            started = true;
            // 40dp turned into pixels for the screen's density.
            int rise = LayoutUtil.dpToPx(context, 40);
            for (int i = 0; i < images.length; i++) {
                // The start state is set at once, so each image stays hidden and lowered until its
                // delay ends.
                images[i].setAlpha(0f);
                images[i].setTranslationY(rise);
                // Delays come to 300, 500 and 700 ms, and each animation lasts 500 ms, so the last
                // image settles at 1200 ms.
                images[i].animate().alpha(1f).translationY(0f)
                        .setInterpolator(new AccelerateDecelerateInterpolator())
                        .setStartDelay(300 + i * 200).setDuration(500);
            }
        }
    }
}
