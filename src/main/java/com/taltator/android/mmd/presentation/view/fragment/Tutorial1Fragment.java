/*
 * Runs the first tutorial page's animation: a row of four images in which the middle one is shown
 * enlarged and the row slides left. setupViews sizes the images from the screen width, then uses
 * one-shot layout listeners to start the animation, report the container's centring margin and
 * report the text height to TutorialActivity. startAnimation brings in the first three images, and
 * the end of that intro calls animateNext. animateNext runs two slideImages steps, with resetView
 * in between. The images keep their slot order through shared fields, and every index into them is
 * taken modulo imageCount.
 */
package com.taltator.android.mmd.presentation.view.fragment;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.os.Build;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.taltator.android.mmd.R;
import com.taltator.android.mmd.presentation.view.activity.TutorialActivity;
import com.taltator.android.mmd.util.LayoutUtil;
import com.taltator.android.mmd.util.Util;

public class Tutorial1Fragment extends TutorialFragment {
    private int screenWidth;
    private int margin;
    private int mainWidth;
    private int containerHeight;
    private int itemHeight;
    private int itemWidth;
    private int startMargin;

    /**
     * Set by the first startAnimation call, so any later call does nothing.
     */
    private boolean started = false;

    int imageCount = 4;
    /**
     * Image slots in row order; slideImages reads them modulo imageCount, so the index passed in
     * may grow past 3.
     */
    ImageView[] images = new ImageView[imageCount];
    /**
     * Index of the image that leaves on the left in the next slide; animateNext raises it after
     * the first slide ends.
     */
    int currentIndex = 0;
    /**
     * Left edge of images[3] after the first layout, where resetView puts a recycled image.
     */
    float startX;

    public static Tutorial1Fragment newInstance() {
        return new Tutorial1Fragment();
    }

    @Override
    void setupViews() {
        titleView.setText(R.string.tutorial_title_1);
        textView.setText(R.string.tutorial_text_1);
        screenWidth = LayoutUtil.getScreenWidth(context);
        // Example for a 1000 px wide screen: margin 70, mainWidth 360, containerHeight 507,
        // itemHeight 436, itemWidth 309.
        margin = (int) (screenWidth * 0.07);
        mainWidth = (int) (screenWidth * 0.36);
        // Dividing by 0.71 here and multiplying by 0.71 for itemWidth gives the images and the
        // container the same aspect ratio. A 0.86-high image scaled by 1.15 is about 0.99 of the
        // container height.
        containerHeight = mainWidth * 100 / 71;
        itemHeight = (int) (containerHeight * 0.86);
        itemWidth = (int) (itemHeight * 0.71);
        // Centres the row of two images, the enlarged one and two margins. The result can be
        // negative, for example (1000 - 360 - 140 - 618) / 2 = -59.
        startMargin = (screenWidth - mainWidth - margin * 2 - itemWidth * 2) / 2;
        // Sizes the page layout root so the row has the height it was computed for.
        ButterKnife.findById(container, R.id.fragment_tutorial1).getLayoutParams().height = containerHeight;
        images[0] = ButterKnife.findById(container, R.id.image1);
        images[1] = ButterKnife.findById(container, R.id.image2);
        images[2] = ButterKnife.findById(container, R.id.image3);
        images[3] = ButterKnife.findById(container, R.id.image4);
        images[0].getLayoutParams().height = itemHeight;
        images[0].getLayoutParams().width = itemWidth;
        images[1].getLayoutParams().height = itemHeight;
        images[1].getLayoutParams().width = itemWidth;
        images[2].getLayoutParams().height = itemHeight;
        images[2].getLayoutParams().width = itemWidth;
        images[3].getLayoutParams().height = itemHeight;
        images[3].getLayoutParams().width = itemWidth;


        ((LinearLayout.LayoutParams) images[0].getLayoutParams()).setMargins(startMargin, 0,
                margin + (int) (mainWidth * 0.15f / 2), 0);
        ((LinearLayout.LayoutParams) images[1].getLayoutParams()).setMargins(0, 0,
                margin + (int) (mainWidth * 0.15f / 2), 0);
        ((LinearLayout.LayoutParams) images[2].getLayoutParams()).setMargins(0, 0, margin, 0);
        ((LinearLayout.LayoutParams) images[3].getLayoutParams()).setMargins(0, 0, margin, 0);
        // Waits for the first layout pass, since getX returns a real position only after layout.
        // It then removes itself so the intro starts just once.
        images[1].getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @SuppressLint("NewApi")
            @Override
            public void onGlobalLayout() {
                // removeOnGlobalLayoutListener exists from API 16 on; older devices need the
                // deprecated name.
                if (Util.isSdkAtLeast(Build.VERSION_CODES.JELLY_BEAN)) {
                    images[1].getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    images[1].getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                startX = images[3].getX();
                startAnimation();
            }
        });
        // After layout, takes the container's height to find a bottom margin that centres it
        // vertically. It stores that margin on the activity, applies it here and asks the activity
        // to refresh.
        container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @SuppressLint("NewApi")
            @Override
            public void onGlobalLayout() {
                if (Util.isSdkAtLeast(Build.VERSION_CODES.JELLY_BEAN)) {
                    container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    container.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                // The callback may run after the fragment is detached, when getActivity would be
                // null.
                if (isAdded()) {
                    TutorialActivity tutorialActivity = (TutorialActivity) getActivity();
                    // Half the space left over, for example (1920 - 800) / 2 = 560 px.
                    int marginBottom = (LayoutUtil.getScreenHeight(tutorialActivity) - container.getHeight()) / 2;
                    tutorialActivity.setMarginBottom(marginBottom);
                    applyBottomMargin();
                    tutorialActivity.refreshFragment();
                }
            }
        });

        // Stores the laid-out text height on the activity as a minimum height; applyMinHeight
        // reads it back.
        textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @SuppressLint("NewApi")
            @Override
            public void onGlobalLayout() {
                if (Util.isSdkAtLeast(Build.VERSION_CODES.JELLY_BEAN)) {
                    textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    textView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                if (isAdded()) {
                    ((TutorialActivity) getActivity()).setTextMinHeight(textView.getHeight());
                }
            }
        });
    }

    @Override
    int getPageLayoutId() {
        return R.layout.fragment_tutorial1;
    }

    @Override
    public void startAnimation() {
        if (!started) {
            started = true;
            images[1].setScaleX(0f);
            images[1].setScaleY(0f);
            // images[1] grows from nothing to 1.15 and becomes the enlarged middle image. The
            // other two images use the same 500 ms delay and duration, so all three finish
            // together.
            images[1].animate().scaleX(1.15f).scaleY(1.15f).setStartDelay(500).setDuration(500);
            // Moves images[0] one width to the left, then slides it back to its layout position.
            images[0].setTranslationX(-images[0].getWidth());
            images[0].animate().translationXBy(images[0].getWidth()).setStartDelay(500).setDuration(500);
            images[2].setTranslationX(images[2].getWidth());
            // images[2] enters from the right. The end of its animation starts the sliding
            // sequence.
            images[2].animate().translationXBy(-images[2].getWidth()).setStartDelay(500).setDuration(500).setListener(new Animator.AnimatorListener() {
                boolean ended = false;

                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Makes this listener call animateNext at most once, even if onAnimationEnd
                    // fires again.
                    if (!ended) {
                        ended = true;
                        animateNext();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        }
    }

    /**
     * First slides the row starting at currentIndex, listening on the fourth image's animation.
     * When that ends, it moves the image that just left to the right end and slides again from the
     * next index, this time with no listener.
     */
    public void animateNext() {
        slideImages(500, currentIndex, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Reads currentIndex before it is incremented, so the image reset is the one that
                // left in the first slide.
                resetView(images[currentIndex % imageCount]);
                slideImages(500, ++currentIndex, null);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    /**
     * Moves all four images one slot left, together, over 500 ms after the given delay. The
     * offsets are relative and build on the current translation. With the example sizes, the
     * leaving and rear images each move 379 px.
     */
    public void slideImages(int delay, int index, Animator.AnimatorListener listener) {
        images[index % imageCount].animate().translationXBy(-margin - itemWidth).setInterpolator(new AccelerateDecelerateInterpolator()).
                setDuration(500).setStartDelay(delay);

        // The current enlarged image fades to half and shrinks from 1.15 back to 1.0. It moves an
        // extra 0.075 of mainWidth to make up for its larger slot.
        images[(index + 1) % imageCount].animate().alpha(0.5f).translationXBy(-margin - itemWidth - mainWidth * 0.15f / 2).scaleXBy(-0.15f).scaleYBy(-0.15f).setInterpolator(new AccelerateDecelerateInterpolator()).
                setDuration(500).setStartDelay(delay);

        // The next image grows to 1.15 at full opacity and moves into the enlarged slot.
        images[(index + 2) % imageCount].animate().alpha(1f).translationXBy(-margin - mainWidth + itemWidth * 0.15f / 2).scaleXBy(0.15f).scaleYBy(0.15f).setInterpolator(new AccelerateDecelerateInterpolator()).
                setDuration(500).setStartDelay(delay);

        ViewPropertyAnimator animator = images[(index + 3) % imageCount].animate().
                translationXBy(-margin - itemWidth).
                setInterpolator(new AccelerateDecelerateInterpolator()).
                setDuration(500).setStartDelay(delay);
        // The listener goes only on the fourth image's animator, so it fires once per slide.
        if (listener != null) {
            animator.setListener(listener);
        }
    }

    /**
     * Puts an image back at the right end of the row with the base item size and the same right
     * margin as images[2] and images[3].
     */
    public void resetView(ImageView view) {
        view.getLayoutParams().height = itemHeight;
        view.getLayoutParams().width = itemWidth;
        // Uses the position recorded after the first layout, not a computed value.
        view.setX(startX);
        ((LinearLayout.LayoutParams) view.getLayoutParams()).setMargins(0, 0, margin, 0);
    }

}
