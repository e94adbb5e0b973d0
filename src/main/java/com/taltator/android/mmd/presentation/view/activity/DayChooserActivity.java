/*
 * Screen that lets the user page through the days planned for a city, delete one or add another,
 * over a blurred background. onCreate restores position and days from saved state, hands the
 * intent's city to the presenter, binds the views, registers itself as the presenter's view and
 * starts loading. Results arrive as main-thread events tagged with TAG and are filtered by that
 * tag before reaching the presenter, which calls back through the PresenterUI methods. The current
 * page index lives in position and is saved with the days across restarts. A delete slides the
 * neighbouring pages, then a static snapshot in falsePager covers the pager while the data
 * changes.
 */
package com.taltator.android.mmd.presentation.view.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltator.android.mmd.R;
import com.taltator.android.mmd.data.model.City;
import com.taltator.android.mmd.data.model.Day;
import com.taltator.android.mmd.presentation.adapter.DayPagerAdapter;
import com.taltator.android.mmd.presentation.events.BlurredBitmapEvent;
import com.taltator.android.mmd.presentation.events.DayDeleteEvent;
import com.taltator.android.mmd.presentation.events.DaysEvent;
import com.taltator.android.mmd.presentation.presenter.DayChooserPresenter;
import com.taltator.android.mmd.presentation.presenter.DayChooserPresenter.PresenterUI;
import com.taltator.android.mmd.presentation.view.custom.MultiViewPager;
import com.taltator.android.mmd.util.AnimationUtil;
import com.taltator.android.mmd.util.DialogHelper;
import com.taltator.android.mmd.util.LayoutUtil;
import com.taltator.android.mmd.util.SvgUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Main view for the day chooser.
 * Holds the view pager for the days and the UI elements
 * present in the current layout.
 */
public class DayChooserActivity extends BaseActivity implements PresenterUI {

    /**
     * Passed to load and compared with each incoming event's tag, so events meant for other
     * screens are ignored.
     */
    static final String TAG = DayChooserActivity.class.getSimpleName();

    @Inject DayChooserPresenter presenter;

    TextView dayNameView;
    TextView dayCountView;
    TextView dayNumView;
    ImageView backgroundView;
    MultiViewPager daysPager;
    ImageView falsePager;
    ImageButton deleteButton;
    RelativeLayout footerLayout;
    FrameLayout loadingLayout;
    ImageButton addDayButton;
    ImageButton backButton;
    private DayPagerAdapter adapter;
    /**
     * Index of the current page; it is kept across restarts and reset to POSITION_START when it
     * passes the adapter count.
     */
    private int position = POSITION_START;
    private static final int POSITION_START = 0;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_day_chooser);
        // Saved days go to the presenter before bindViews, so the adapter built there starts from
        // them.
        if (savedInstanceState != null) {
            position = savedInstanceState.getInt("extra:position", POSITION_START);
            ArrayList daysList = savedInstanceState.getParcelableArrayList("extra:days");
            presenter.replaceDays(daysList);
        }
        City city = getIntent().getExtras().getParcelable("extra:city");
        presenter.setCity(city);
        bindViews();
        // setView runs before load and loadBlurredBackground, so the presenter already has its
        // view when those start.
        presenter.setView(this);
        presenter.load(TAG);
        presenter.loadBlurredBackground();
        analytics.trackDayChooserOpened(city.getName());
    }

    public void bindViews() {
        backButton.setImageDrawable(SvgUtil.getDrawable(R.raw.ic_angle_back,
                LayoutUtil.dpToPx(appContext, 16),
                LayoutUtil.dpToPx(appContext, 16), 0));
        addDayButton.setImageDrawable(SvgUtil.getDrawable(R.raw.ic_add,
                LayoutUtil.dpToPx(appContext, 16),
                LayoutUtil.dpToPx(appContext, 16), 0));
        deleteButton.setImageDrawable(SvgUtil.getDrawable(R.raw.ic_delete,
                LayoutUtil.dpToPx(appContext, 20),
                LayoutUtil.dpToPx(appContext, 22), 0));

        // The title resource is a format string whose placeholder receives the city name.
        dayNameView.setText(String.format("" + getText(R.string.day_chooser_title), presenter.getCity().getName()));
        adapter = new DayPagerAdapter(this.getSupportFragmentManager(), presenter.getDays(), presenter.getCity());
        daysPager.setAdapter(adapter);
        daysPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

            @Override
            public void onPageSelected(int position) {
                setDayPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Any scroll state change removes the snapshot overlay, so the live pager shows as
                // soon as the user drags.
                hideFalsePager();
            }
        });
        // Touching the snapshot also removes it, and returning false lets the touch go on to other
        // handlers.
        falsePager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                hideFalsePager();
                return false;
            }
        });
    }

    /**
     * Event listener for a blurred bitmap.
     */
    public void onEventMainThread(BlurredBitmapEvent event) {
        Timber.d("Blurred event received: " + event.getTag());
        // Only bitmaps requested with this screen's TAG are shown.
        if (TextUtils.equals(event.getTag(), TAG)) {
            Timber.d("Blurred event valid");
            presenter.showBlurredBitmap(event.getBitmap());
        }
    }

    @Override public void showBlurredBitmap(Bitmap bitmap) {
        Timber.d("showBlurredBackground");
        this.backgroundView.setImageBitmap(bitmap);
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Position and days are saved together and read back in onCreate.
        outState.putInt("extra:position", position);
        outState.putParcelableArrayList("extra:days", presenter.getDays());
    }

    public void clickBack() {
        this.onBackPressed();
    }

    public void clickAddDay() {
        // Alpha 0 means showLoading or setDayPosition hid the button, so a tap on it then does
        // nothing.
        if (addDayButton.getAlpha() != 0f) {
            presenter.saveSelection();
            analytics.trackAddDayClicked(presenter.getCity().getName());
        }
    }

    public void clickDelete() {
        if (deleteButton.getAlpha() != 0f)  {
            presenter.showDayAt(daysPager.getCurrentItem());
            analytics.trackDeleteDayClicked();
        }
    }

    /**
     * Shows the confirm dialog for the day at position: the delete button dismisses it and asks
     * the presenter to delete that index, while close only dismisses. The dialog layout must
     * contain btnDelete and btnClose.
     */
    @Override public void showDayAt(final int position) {
        final Dialog dialog = DialogHelper.createMessageDialog(this);
        View btnDeleteDay = dialog.findViewById(R.id.btnDelete);
        btnDeleteDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                presenter.deleteDay(position);
                analytics.trackDayDeleted();
            }
        });
        View btnCloseDialog = dialog.findViewById(R.id.btnClose);
        btnCloseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                analytics.trackDeleteDayCancelled();
            }
        });
        dialog.show();
    }

    @Override public void onDaysUpdated() {
        adapter.notifyDataSetChanged();
        // The snapshot left by showFalsePager stays over the pager for 500 ms after the refresh,
        // then is removed.
        falsePager.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideFalsePager();
            }
        }, 500);
        // Position is reset only when it is greater than the count; with 3 pages, position 5
        // becomes 0 while position 3 is kept.
        if (adapter.getCount() < position) {
            position = POSITION_START;
        }
        daysPager.setCurrentItem(position);
        // Called directly so the counter and footer update even when setCurrentItem does not
        // change the page.
        setDayPosition(position);
    }

    /**
     * Hides the pager and footer while days reload; the zero alpha on addDayButton also makes
     * clickAddDay ignore taps.
     */
    private void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
        daysPager.setVisibility(View.GONE);
        footerLayout.setAlpha(0f);
        addDayButton.setAlpha(0f);
    }

    /**
     * Only shows the pager again; the alpha of the footer and add button is not restored here.
     */
    @Override public void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
        daysPager.setVisibility(View.VISIBLE);
    }

    final void setDayPosition(int position) {
        this.position = position;
        // For 3 days, positions 0 to 2 show "1 / 3" to "3 / 3", and position 3 or more hides the
        // footer and add button.
        if (this.position < presenter.getDayCount()) {
            dayNumView.setText(position + 1 + "");
            dayCountView.setText(" / " + presenter.getDayCount());
            AnimationUtil.animateVisibility(footerLayout, true, false);
            AnimationUtil.animateVisibility(addDayButton, true, false);
        } else {
            AnimationUtil.animateVisibility(footerLayout, false, false);
            AnimationUtil.animateVisibility(addDayButton, false, false);
        }
    }

    /**
     * Copies the pager's drawing cache into falsePager and swaps it in, freezing what the user
     * sees while the pages change underneath.
     */
    final void showFalsePager() {
        daysPager.setDrawingCacheEnabled(true);
        falsePager.setImageBitmap(daysPager.getDrawingCache());
        falsePager.setVisibility(View.VISIBLE);
        daysPager.setVisibility(View.INVISIBLE);
    }

    /**
     * Undoes showFalsePager; the pager becomes visible again only when the loading layout is not
     * showing, so it stays hidden during a reload.
     */
    final void hideFalsePager() {
        falsePager.setVisibility(View.GONE);
        falsePager.setImageBitmap(null);
        daysPager.setDrawingCacheEnabled(false);
        if (loadingLayout.getVisibility() != View.VISIBLE) {
            daysPager.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Slides the next two pages left by one page width plus margin while the deleted page shrinks
     * and fades. When the slide ends, the snapshot covers the pager, the offsets are reset and the
     * presenter removes the day by id.
     */
    private void animateDayDelete(final View view, final View nextView, final View nextnextView, final long dayId) {
        List<Animator> animations = new ArrayList<>();

        if (nextnextView != null) {
            // For a page width of 300 px and a margin of 20 px the offset is -320 px, exactly one
            // page step.
            Animator animator = ObjectAnimator.ofFloat(nextnextView, "translationX", -daysPager.getPageMargin() - view.getWidth());
            animations.add(animator);
        }

        animations.add(ObjectAnimator.ofFloat(nextView, "translationX", -daysPager.getPageMargin() - view.getWidth()));
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animations);
        set.setDuration(500);
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.addListener(new Animator.AnimatorListener() {
            @Override public void onAnimationStart(Animator animation) {
                hideFalsePager();
            }

            @Override public void onAnimationEnd(Animator animation) {
                // The snapshot is taken before the translations are reset, so the reset and the
                // removal are not seen; onDaysUpdated later removes it.
                showFalsePager();
                nextView.setTranslationX(0);
                if (nextnextView != null) {
                    nextnextView.setTranslationX(0);
                }
                presenter.removeDay(dayId);
            }

            @Override public void onAnimationCancel(Animator animation) {
                //no-op
            }

            @Override public void onAnimationRepeat(Animator animation) {
                //no-op
            }
        });
        set.start();
        // Runs for 250 ms, half the 500 ms slide, fading the page out while its scale drops from 1
        // to 0.5.
        view.animate().alpha(0f).scaleXBy(-0.5f).scaleYBy(-0.5f).setDuration(250);
    }

    public boolean hasDays() {
        return presenter.hasDays();
    }

    public ArrayList<Day> getDays() {
        return presenter.getDays();
    }

    /**
     * Passes the loaded days to the presenter.
     * */
    public void onEventMainThread(DaysEvent event) {
        if (TextUtils.equals(event.getTag(), TAG)) {
            presenter.showDays(event.getDays());
        }
    }

    /**
     * Event used to notify the activity a day needs to be removed.
     * The view at position -> position + 2 must be animated to the left so the view to is deleted, slides out
     * and the rest of day representations view must slide to cover the just deleted view space
     */
    public void onEventMainThread(DayDeleteEvent event) {
        if (TextUtils.equals(event.getTag(), TAG)) {
            // Fragments for the current page and the next two are taken from the adapter to reach
            // their views for the animation; animateDayDelete accepts a null third view.
            int currentItem = daysPager.getCurrentItem();
            View view = ((Fragment) adapter.instantiateItem(daysPager, currentItem)).getView();
            View next = ((Fragment) adapter.instantiateItem(daysPager, currentItem + 1)).getView();
            View nextnext = ((Fragment) adapter.instantiateItem(daysPager, currentItem + 2)).getView();
            animateDayDelete(view, next, nextnext, event.getDayId());
        }
    }

    /**
     * Shows the loading state and reloads the days when request 1 or 2 returns successfully.
     * For request 1 the pager is moved to the last page.
     * */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Timber.d("requestCode:" + requestCode + " resultCode:" + resultCode);
        if ((requestCode == 1 || requestCode == 2) && resultCode == Activity.RESULT_OK) {
            showLoading();
            // Request 1 moves the pager to the last page counted before the reload, so 4 pages
            // give position 3.
            if (requestCode == 1) {
                position = adapter.getCount()-1;
            }
            presenter.loadDays();
        }
    }

    /**
     * Creates a new intent for the {@link DayChooserActivity}
     */
    public static Intent newIntent(Context context, City city) {
        // Puts the city under the extra key that onCreate reads.
        Intent intent = new Intent(context, DayChooserActivity.class);
        intent.putExtra("extra:city", city);
        return intent;
    }
}
