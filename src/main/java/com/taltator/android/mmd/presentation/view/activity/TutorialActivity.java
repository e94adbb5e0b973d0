/*
 * Runs an onboarding screen: a swipeable pager of tutorial pages with a dot indicator and a start
 * button that finishes the activity. Dagger supplies the presenter, which receives this activity
 * as its view and follows onResume and onPause. The nested page listener starts each selected
 * page's animation and fades the start button in only on the last page. Two layout values, a
 * bottom margin and a minimum text height, are exposed through getters and setters and survive
 * recreation through the saved-instance bundle.
 */
package com.taltator.android.mmd.presentation.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.Button;

import com.taltator.android.mmd.R;
import com.taltator.android.mmd.presentation.adapter.TutorialAdapter;
import com.taltator.android.mmd.presentation.presenter.TutorialPresenter;
import com.taltator.android.mmd.presentation.view.fragment.TutorialFragment;
import com.taltator.android.mmd.util.AnimationUtil;
import com.viewpagerindicator.CirclePageIndicator;

import javax.inject.Inject;

public class TutorialActivity extends BaseActivity implements TutorialPresenter.View {
    static final String TAG = TutorialActivity.class.getSimpleName();

    ViewPager pager;

    CirclePageIndicator indicator;

    Button startButton;

    @Inject
    TutorialPresenter presenter;

    TutorialAdapter adapter;

    /**
     * -1 means not yet set; a restored or set value replaces it.
     */
    private int marginBottom = -1;
    private int textMinHeight = -1;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);

        // Both keys are always written together in onSaveInstanceState, so a saved -1 comes back
        // as -1.
        if (savedInstanceState != null) {
            marginBottom = savedInstanceState.getInt("margin_bottom");
            textMinHeight = savedInstanceState.getInt("text_min_height");
        }
        // initPager dereferences pager and indicator, so those view fields must already be bound
        // at this point.
        initPager();

        presenter.setView(this);
        presenter.setTag(TAG);

        analytics.trackTutorialShown();
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        savedInstanceState.putInt("margin_bottom", marginBottom);
        savedInstanceState.putInt("text_min_height", textMinHeight);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.pause();
    }

    private void initPager() {
        adapter = new TutorialAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);
        indicator.setViewPager(pager);
        // The listener goes on the indicator, not the pager, because setViewPager makes the
        // indicator the pager's page listener and it forwards page events on.
        indicator.setOnPageChangeListener(new PageChangeListener(this));
    }

    public static Intent createIntent(final Context context) {
        return new Intent(context, TutorialActivity.class);
    }

    @Override
    public void setTutorialSeen() {
        final SharedPreferences.Editor editor = getSharedPreferences("LPM_MMD",
                Context.MODE_PRIVATE).edit();
        // Writes false under the tutorial key in a private preferences file; apply updates memory
        // at once and writes to disk in the background.
        editor.putBoolean("pref:tutorial", false);
        editor.apply();
    }

    public void clickStart() {
        // Only applied when button is visible.
        if (startButton.getAlpha() != 0.0f) {
            // A partly transparent button still counts as visible; only alpha exactly 0 ignores
            // the tap.
            finish();
        }
    }

    public void setMarginBottom(int marginBottom) {
        this.marginBottom = marginBottom;
    }

    public int getMarginBottom() {
        return marginBottom;
    }

    public int getTextMinHeight() {
        return textMinHeight;
    }

    public void setTextMinHeight(int textMinHeight) {
        this.textMinHeight = textMinHeight;
    }

    public void refreshFragment() {
        // Page index 1 is fixed; instantiateItem returns the adapter's fragment for that position,
        // and the cast requires it to be a TutorialFragment.
        TutorialFragment fragment = (TutorialFragment) adapter.instantiateItem(pager, 1);
        fragment.applyBottomMargin();
    }

    static class PageChangeListener implements ViewPager.OnPageChangeListener {
        final TutorialActivity activity;

        PageChangeListener(TutorialActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        /**
         * Example with 4 pages: selecting position 3 equals getCount() - 1 and fades the button
         * in, and going back to 2 fades it out again; each selection also restarts that page's
         * animation.
         */
        @Override
        public void onPageSelected(int position) {
            ((TutorialFragment) activity.adapter.instantiateItem(activity.pager, position)).startAnimation();
            if (position == activity.adapter.getCount() - 1) {
                AnimationUtil.animateVisibility(activity.startButton, true, true);
            } else {
                AnimationUtil.animateVisibility(activity.startButton, false, true);
            }
        }
    }
}
