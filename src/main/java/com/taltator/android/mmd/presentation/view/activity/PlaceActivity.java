/*
 * Shows a city's places in a looping ViewPager, with a header image that animates from the screen
 * rectangle of the view that opened it, a blur overlay and an in-app purchase panel. createIntent
 * packs the city, type, position and launch rectangle; onCreate reads them into the presenter,
 * then either plays the enter transition (fresh start) or restores saved state, binds views and
 * starts the presenter. Bus events tagged with screenTag are forwarded to the presenter, which
 * calls back through the PresenterUI methods here. isAnimating gates back presses during enter and
 * exit. A back press reports the current place as the result, plays an exit animation and
 * finishes, and finish recycles the header bitmap.
 */
package com.taltator.android.mmd.presentation.view.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.transition.Transition;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.taltator.android.mmd.R;
import com.taltator.android.mmd.app.vending.IabHelper;
import com.taltator.android.mmd.app.vending.IabResult;
import com.taltator.android.mmd.app.vending.Inventory;
import com.taltator.android.mmd.app.vending.Purchase;
import com.taltator.android.mmd.data.cache.IAPCache;
import com.taltator.android.mmd.data.model.City;
import com.taltator.android.mmd.data.model.IAP;
import com.taltator.android.mmd.data.model.Place;
import com.taltator.android.mmd.presentation.adapter.PlaceInfoAdapter;
import com.taltator.android.mmd.presentation.animation.TransitionBitmapContainer;
import com.taltator.android.mmd.presentation.animation.ViewScreenLocation;
import com.taltator.android.mmd.presentation.events.BlurredBitmapEvent;
import com.taltator.android.mmd.presentation.events.CitiesByIdListEvent;
import com.taltator.android.mmd.presentation.events.IAPEvent;
import com.taltator.android.mmd.presentation.events.PlacesEvent;
import com.taltator.android.mmd.presentation.presenter.PlacePresenter;
import com.taltator.android.mmd.presentation.view.fragment.PlaceFragment;
import com.taltator.android.mmd.util.BitmapUtil;
import com.taltator.android.mmd.util.LayoutUtil;
import com.taltator.android.mmd.util.SvgUtil;
import com.taltator.android.mmd.util.Util;
import com.taltator.android.mmd.util.transforms.ParallaxPagerTransformer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class PlaceActivity extends NoMenuActivity implements PlacePresenter.PresenterUI {
    /**
     * Passed to presenter.start and compared with each bus event's tag, so only events meant for
     * this screen reach the presenter.
     */
    static final String screenTag = PlaceActivity.class.getSimpleName();
    FrameLayout rootLayout;
    FrameLayout imageContainer;
    ImageView headerImage;
    View headerTitleView;
    View headerShadowView;
    ViewPager viewPager;
    ViewGroup infoContainer;
    ImageButton closeButton;
    ImageButton previousButton;
    ImageButton nextButton;
    TextView timeOfDayView;
    View blurOverlayView;
    View blurBackgroundView;
    View screenshotView;
    TextView cityTitleView;
    Button iapButton;
    Button bundleButton;
    TextView cityNameView;
    TextView errorMessageView;
    ImageView cityIconView;
    View loadingView;
    View iapOverlayView;
    View iapContentView;
    /**
     * Reused and reset on every frame of the landscape zoom in animateEnter.
     */
    Matrix imageMatrix = new Matrix();
    /**
     * The launching view's screen rectangle from the intent. Its top gives slideOffset, and its
     * height is the collapsed header height for images that are not landscape.
     */
    ViewScreenLocation screenLocation;
    /**
     * Vertical distance from the container's laid-out top to the launching view's top. For
     * example, a view top of 600 and a container top of 100 give 500, so the enter slide runs
     * translationY 500 to 0.
     */
    int slideOffset;
    @Inject PlacePresenter presenter;
    @Inject TransitionBitmapContainer bitmapContainer;
    @Inject IabHelper iabHelper;
    /**
     * Root background; its alpha is animated in on enter and out on exit.
     */
    private ColorDrawable backgroundDrawable = new ColorDrawable(Color.WHITE);
    private ColorDrawable scrimDrawable;
    /**
     * Set only in setupTransition: a wider-than-tall bitmap that is not pinned, which gets the
     * matrix zoom on enter.
     */
    private boolean isLandscapeImage;
    /**
     * Target header height; on Lollipop and later it is the container's starting height, and it is
     * saved across recreation.
     */
    private int expandedHeight;
    /**
     * Header height at the start of enter and the end of exit: the bitmap height for landscape
     * images, otherwise the launching view's height.
     */
    private int collapsedHeight;
    /**
     * True while an enter or exit animation runs; onBackPressed ignores presses while it is set.
     */
    boolean isAnimating = false;
    PlaceInfoAdapter infoAdapter;

    /**
     * The extra keys must match those read in parseIntentExtras; the location adds five ints
     * (orientation, left, top, width, height).
     */
    public static Intent createIntent(Context context, City city, String type, int position, ViewScreenLocation location) {
        Intent intent = new Intent(context, PlaceActivity.class);
        intent.putExtra("extra:city", city);
        intent.putExtra("extra:type", type);
        intent.putExtra("extra:position", position);
        intent.putExtra("extra:orientation", location.getOrientation())
                .putExtra("extra:left", location.getLeft())
                .putExtra("extra:top", location.getTop())
                .putExtra("extra:width", location.getWidth())
                .putExtra("extra:height", location.getHeight());
        return intent;
    }

    /**
     * Throws IllegalArgumentException if the city, type or position extra is missing. The location
     * extras are not checked, and a missing one reads as 0 through Bundle.getInt.
     */
    private void parseIntentExtras() {
        Bundle extras = getIntent().getExtras();

        if (extras == null || !extras.containsKey("extra:city")) {
            throw new IllegalArgumentException("PlaceActivity has to be launched using a City as extra");
        } else if (!extras.containsKey("extra:type")) {
            throw new IllegalArgumentException("PlaceActivity has to be launched using a Type as extra");
        } else if (!extras.containsKey("extra:position")) {
            throw new IllegalArgumentException("PlaceActivity has to be launched using a Position as extra");
        }

        presenter.setCity((City) extras.getParcelable("extra:city"));
        presenter.setCategoryFilter(extras.getString("extra:type"));
        presenter.setSelectedPosition(extras.getInt("extra:position"));

        screenLocation = new ViewScreenLocation(
                extras.getInt("extra:orientation"),
                extras.getInt("extra:left"),
                extras.getInt("extra:top"),
                extras.getInt("extra:width"),
                extras.getInt("extra:height")
        );
    }

    /**
     * Order matters: parseIntentExtras fills screenLocation and the presenter before
     * setupTransition uses them, and restored places are added before bindViews builds the adapter
     * from presenter.getPlaces().
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place);
        parseIntentExtras();

        // Only a fresh launch measures the bitmap and plays the enter animation; a recreated
        // screen restores its heights and lists instead.
        if (savedInstanceState == null) {
            setupTransition();
        } else {
            expandedHeight = savedInstanceState.getInt("extra:height");
            presenter.setCategoryFilter(savedInstanceState.getString("extra:type"));
            presenter.setSelectedPosition(savedInstanceState.getInt("extra:position"));
            presenter.getPlaces().addAll(savedInstanceState.<Place> getParcelableArrayList("extra:places"));
            presenter.setPurchasePending(savedInstanceState.getBoolean("extra:has_purchased_city"));
            // No enter animation runs again: the screen takes the state it ends in, which lets
            // back presses through, even when the saved one was still running.
            onEnterAnimationEnd();
            // Restored after onEnterAnimationEnd; nothing between the two reads the IAP list.
            presenter.getIaps().addAll(savedInstanceState.<IAP>getParcelableArrayList("extra:iaps"));
        }

        bindViews();

        // The view is attached before start so the presenter's callbacks have a target.
        presenter.setView(this);
        presenter.start(screenTag);
        analytics.trackCityScreen(presenter.getCity().getName());
    }

    /**
     * This bundle is separate from the intent extras, so "extra:height" here holds expandedHeight
     * while the intent key of the same name holds the launch view's height. Lists are copied into
     * new ArrayLists because putParcelableArrayList takes an ArrayList.
     */
    @Override protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putInt("extra:height", expandedHeight);
        savedInstanceState.putInt("extra:city_id", presenter.getCityId());
        savedInstanceState.putString("extra:type", presenter.getCategoryFilter());
        savedInstanceState.putInt("extra:position", presenter.getSelectedPosition());
        savedInstanceState.putParcelableArrayList("extra:places", new ArrayList<>(presenter.getPlaces()));
        savedInstanceState.putBoolean("extra:has_purchased_city", presenter.isPurchasePending());
        savedInstanceState.putParcelableArrayList("extra:iaps", new ArrayList<>(presenter.getIaps()));
    }

    @Override public void onResume() {
        super.onResume();
        // Presenter start and stop follow resume and pause, not the activity's start and stop.
        presenter.onStart();
    }

    @Override public void onPause() {
        super.onPause();
        presenter.onStop();
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Disposes the billing helper and then nulls the field; showIaps, showIap and
        // onActivityResult check for null, so callbacks that arrive after destruction do nothing.
        if (iabHelper != null) {
            iabHelper.dispose();
        }
        iabHelper = null;
    }

    /**
     * Delivered on the main thread by the event bus's method-name convention; the tag check drops
     * load results requested by other screens.
     */
    public void onEventMainThread(PlacesEvent event) {
        if (TextUtils.equals(event.getTag(), screenTag)) {
            presenter.onPlacesLoaded(event.getPlaces());
        }
    }

    /**
     * Transition names must match the shared elements of the calling screen. On Lollipop and later
     * the window enter transition grows the header, so the container starts at expandedHeight and
     * the transition's end calls onEnterAnimationEnd. Earlier versions start at collapsedHeight
     * and animateEnter grows it.
     */
    @SuppressLint("NewApi")
    public void bindViews() {
        ViewCompat.setTransitionName(headerImage, getString(R.string.transition_image));
        ViewCompat.setTransitionName(headerTitleView, getString(R.string.transition_title));
        ViewCompat.setTransitionName(headerShadowView, getString(R.string.transition_title_shadow));
        ViewCompat.setTransitionName(timeOfDayView, getString(R.string.transition_time_of_day));

        if (Util.isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            imageContainer.getLayoutParams().height = expandedHeight;

            //noinspection ConstantConditions
            getWindow().getEnterTransition().addListener(new Transition.TransitionListener() {
                @Override public void onTransitionStart(Transition transition) {
                }

                @Override public void onTransitionEnd(Transition transition) {
                    PlaceActivity.this.onEnterAnimationEnd();
                }

                @Override public void onTransitionCancel(Transition transition) {
                }

                @Override public void onTransitionPause(Transition transition) {
                }

                @Override public void onTransitionResume(Transition transition) {
                }
            });
        } else {
            imageContainer.getLayoutParams().height = collapsedHeight;
        }

        closeButton.setImageDrawable(
                SvgUtil.getDrawable(R.raw.ic_close, getResources().getDimensionPixelOffset(R.dimen.close_icon_size),
                        getResources().getDimensionPixelOffset(R.dimen.close_icon_size),
                        Color.TRANSPARENT));
        nextButton.setImageDrawable(
                SvgUtil.getDrawable(R.raw.ic_angle, LayoutUtil.dpToPx(appContext, 10), LayoutUtil.dpToPx(appContext, 20),
                        Color.TRANSPARENT));
        previousButton.setImageDrawable(
                SvgUtil.getDrawable(R.raw.ic_angle_back, LayoutUtil.dpToPx(appContext, 10), LayoutUtil.dpToPx(appContext, 20),
                        Color.TRANSPARENT));

        // The scrim starts fully transparent; updateScrollAlpha raises it as the content scrolls.
        scrimDrawable = new ColorDrawable(appContext.getResources().getColor(R.color.place_activity_scrim_color));
        setScrimAlpha(0);

        infoAdapter = new PlaceInfoAdapter(getSupportFragmentManager(), presenter.getPlaces(), presenter.getCity());
        viewPager.setPageTransformer(false, new ParallaxPagerTransformer(R.id.place_info_image_cover));
        viewPager.setAdapter(infoAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override public void onPageSelected(int position) {
                // Maps the looped pager index to a 1-based place number. For example, with 5
                // places, page 12 gives 12 % 5 + 1 = 3, shown as 3 of 5.
                int updatedPosition = (position % infoAdapter.getPlaceCount()) + 1;
                updateHeader(updatedPosition);
            }
        });

        // If the city's product id is already in the purchase cache, the pages are redrawn at
        // once.
        if (IAPCache.containsProductId(presenter.getCity().getId())) {
            refreshAdapter();
        }
    }

    void onCloseClicked() {
        onBackPressed();
        analytics.trackCloseClicked();
    }

    void showPreviousPlace() {
        int position = viewPager.getCurrentItem() - 1;
        // Bounded by 0 below; showNextPlace is bounded by getCount(), the full looped item count,
        // not getPlaceCount().
        if (position >= 0) {
            viewPager.setCurrentItem(position);
        }
        analytics.trackPreviousClicked();
    }

    void showNextPlace() {
        int position = viewPager.getCurrentItem() + 1;
        if (position < infoAdapter.getCount()) {
            viewPager.setCurrentItem(position);
        }
        analytics.trackNextClicked();
    }

    @Override public void refreshPlaces() {
        infoAdapter.notifyDataSetChanged();
    }

    @Override public void showSelectedPosition(int position) {
        // Offsets by getLoopCount() so that pages exist before the selected place. For example, a
        // loop count of 100 and position 2 select item 102, with no smooth scroll.
        int updatedPosition = infoAdapter.getLoopCount() + position;
        viewPager.setCurrentItem(updatedPosition, false);
    }

    /**
     * Takes the time-of-day type from the first place only, so the label text and badge color are
     * the same on every page; only the 1-based position and the count change.
     */
    final void updateHeader(int position) {
        Place firstPlace = presenter.getPlaces().get(0);
        String timeOfDayType = String.format(getString(R.string.place_info_time_of_day), firstPlace.getTimeOfDayType().toUpperCase(), position,
                infoAdapter.getPlaceCount());
        timeOfDayView.setText(timeOfDayType);
        ((GradientDrawable) timeOfDayView.getBackground()).setColor(
                Place.getBackgroundColorByType(appContext, firstPlace.getTimeOfDayType()));
    }

    /**
     * Scrolling over the header height, which is the container height minus the info panel height,
     * ramps the scrim from 0 to 255. For example, 600 − 200 = 400 and position 100 give (int)(255
     * / 400 × 100) = 63; beyond 400 the scrim is 255, and negative positions give 0. With a header
     * height of 0 and position 0 the division gives NaN, which casts to 0.
     */
    public void updateScrollAlpha(int position) {
        int headerHeight = imageContainer.getLayoutParams().height - infoContainer.getHeight();
        int alpha;
        if (position > headerHeight) {
            alpha = 255;
        } else if (position >= 0) {
            alpha = (int) (255d / headerHeight * position);
        } else {
            alpha = 0;
        }

        setScrimAlpha(alpha);
    }

    private void setScrimAlpha(int alpha) {
        // The drawable is set again as the background after each alpha change.
        scrimDrawable.setAlpha(alpha);
        LayoutUtil.setBackground(infoContainer, scrimDrawable);
    }

    /**
     * Ignored while animating. An open blur overlay is closed first. Otherwise, with places, the
     * current place is reported as the result and the exit animation runs; with none,
     * finishWithTransition runs directly.
     */
    @Override public void onBackPressed() {
        if (!isAnimating) {
            if (blurOverlayView.getVisibility() == View.VISIBLE) {
                presenter.hideBlurOverlay();
            } else if (infoAdapter.getPlaceCount() > 0) {
                // Turns the looped index into a place index; for example, item 102 with 5 places
                // is place 2.
                presenter.showPlaceAt(viewPager.getCurrentItem() % infoAdapter.getPlaceCount());
                animateExit();
            } else {
                finishWithTransition();
            }
        }
    }

    /**
     * Only sets the result the caller receives; it does not finish the screen.
     */
    @Override
    public void showPlace(Place place) {
        Intent data = new Intent();
        data.putExtra("extra:place_id", place.getId());
        data.putExtra("extra:type", place.getTimeOfDayType());
        data.putExtra("extra:has_purchased_city", presenter.isPurchasePending());
        setResult(RESULT_OK, data);
    }

    /**
     * Measures the shared bitmap to choose the collapsed height. For example, an unpinned 800×450
     * bitmap counts as landscape and collapses to 450, while a 450×800 or pinned bitmap collapses
     * to the launch view's height. expandedHeight is the header height truncated to an int.
     */
    private void setupTransition() {
        int width = bitmapContainer.getBitmap().getWidth();
        int height = bitmapContainer.getBitmap().getHeight();

        expandedHeight = Float.valueOf(LayoutUtil.getHeaderHeight(appContext) * 1.0f).intValue();

        if (width > height && !bitmapContainer.isPinned()) {
            isLandscapeImage = true;
            collapsedHeight = height;
        } else {
            isLandscapeImage = false;
            collapsedHeight = screenLocation.getHeight();
        }

        LayoutUtil.setBackground(rootLayout, backgroundDrawable);
        headerImage.setImageBitmap(bitmapContainer.getBitmap());
        headerImage.setBackgroundColor(Place.getPlaceholderBackgroundColorByType(appContext, presenter.getCategoryFilter()));
        // true shows the static header image and hides the pager for the duration of the enter
        // animation.
        setPagerVisible(true);

        imageContainer.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override public boolean onPreDraw() {
                // The listener removes itself so it fires once, after layout, when the container's
                // screen position is known; returning true lets that frame draw.
                imageContainer.getViewTreeObserver().removeOnPreDrawListener(this);

                // Start the image at the position of the view it was opened from
                int[] containerLocation = new int[2];
                imageContainer.getLocationOnScreen(containerLocation);
                slideOffset = screenLocation.getTop() - containerLocation[1];

                animateEnter();
                return true;
            }
        });
    }

    /**
     * true shows the image container and hides the pager (during animations); false shows the
     * pager and hides the image container.
     */
    private void setPagerVisible(boolean visible) {
        if (visible) {
            imageContainer.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);
        } else {
            imageContainer.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
        }
    }

    public void animateEnter() {
        // Runs below Lollipop, and on Oreo and later when the screen was opened without a scene
        // transition; otherwise the window enter transition and its end listener do the work.
        if (!Util.isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP)
                || Util.isSdkAtLeast(Build.VERSION_CODES.O) && !isActivityTransitionRunning()) {
            isAnimating = true;
            setPagerVisible(true);
            updateScaleType();

            List<Animator> animators = new ArrayList<>();
            animators.add(ObjectAnimator.ofFloat(imageContainer, "translationY", slideOffset, 0));
            // Three keyframes: the background stays transparent for the first half, then fades to
            // opaque.
            animators.add(ObjectAnimator.ofInt(backgroundDrawable, "alpha", 0, 0, 255));
            // The calling screen's title fades out while the header shadow fades in.
            animators.add(ObjectAnimator.ofFloat(headerTitleView, "alpha", 1, 0));
            animators.add(ObjectAnimator.ofFloat(headerShadowView, "alpha", 0, 1));
            animators.add(ObjectAnimator.ofFloat(infoContainer, "alpha", 0, 1));
            animators.add(ObjectAnimator.ofFloat(imageContainer, "alpha", 0, 1));

            if (isLandscapeImage) {
                headerImage.setScaleType(ImageView.ScaleType.MATRIX);
                // The zoom ends at expandedHeight / collapsedHeight. For example, 900 / 450 scales
                // the image to 2.0.
                ValueAnimator matrixAnim = ValueAnimator.ofFloat(1f, (float) expandedHeight / collapsedHeight);
                matrixAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override public void onAnimationUpdate(ValueAnimator animation) {
                        // At scale s the image moves by −(1 − s) / 2 × collapsedHeight. For
                        // example, s = 2 with collapsedHeight 450 gives yOffset −225, so the image
                        // is translated down by 225 px.
                        float yOffset = ((1f - (Float) animation.getAnimatedValue()) / 2f) * collapsedHeight;
                        imageMatrix.reset();
                        imageMatrix.postScale((Float) animation.getAnimatedValue(), (Float) animation.getAnimatedValue());
                        imageMatrix.postTranslate(0f, -yOffset);
                        headerImage.setImageMatrix(imageMatrix);
                    }
                });
                animators.add(matrixAnim);
            }
            ValueAnimator sizeAnim = ValueAnimator.ofInt(collapsedHeight, expandedHeight);
            sizeAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    // Changing the layout params alone has no effect until requestLayout runs, so
                    // both happen each frame.
                    imageContainer.getLayoutParams().height = (Integer) valueAnimator.getAnimatedValue();
                    imageContainer.requestLayout();
                }
            });

            animators.add(sizeAnim);

            AnimatorSet enterAnimation = new AnimatorSet();
            enterAnimation.playTogether(animators);
            // All animators share the 500 ms duration and the interpolator, so they finish
            // together.
            enterAnimation.setDuration(500);
            enterAnimation.setInterpolator(new AccelerateDecelerateInterpolator());

            enterAnimation.addListener(new AnimatorListenerAdapter() {
                @Override public void onAnimationEnd(Animator animation) {
                    onEnterAnimationEnd();
                }
            });
            enterAnimation.start();
        }
    }

    /**
     * Reached from three places: restoring state in onCreate, the window enter transition's end,
     * and the enter animator's end. It swaps the image for the pager, shows the time-of-day label
     * and allows back presses again.
     */
    public void onEnterAnimationEnd() {
        setPagerVisible(false);
        timeOfDayView.setVisibility(View.VISIBLE);
        isAnimating = false;
    }

    /**
     * Clears the view's drawable before calling recycle on the container.
     */
    public void clearImage() {
        headerImage.setImageDrawable(null);
        bitmapContainer.recycle();
    }

    /**
     * isAnimating is never cleared on this path, so back presses stay ignored until the screen is
     * gone. Before Lollipop, instantiateItem on the current item yields that page's fragment, and
     * its photo replaces the header image; without a fragment or photo the screen finishes with no
     * animation.
     */
    public void animateExit() {
        isAnimating = true;
        if (Util.isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            finishWithTransition();
        } else {

            updateScaleType();

            PlaceFragment fragment = (PlaceFragment) infoAdapter.instantiateItem(viewPager, viewPager.getCurrentItem());
            if (fragment == null) {
                finish();
                return;
            }

            Drawable drawable = fragment.getPhotoDrawable();
            if (drawable == null) {
                finish();
                return;
            }

            headerImage.setImageDrawable(drawable);
            setPagerVisible(true);

            List<Animator> animators = new ArrayList<>();
            animators.add(ObjectAnimator.ofFloat(imageContainer, "translationY", 0, slideOffset));
            animators.add(ObjectAnimator.ofFloat(imageContainer, "alpha", 1, 0));
            // The background fades out during the first half and stays transparent after.
            animators.add(ObjectAnimator.ofInt(backgroundDrawable, "alpha", 255, 0, 0));
            animators.add(ObjectAnimator.ofFloat(headerTitleView, "alpha", 0, 1));
            animators.add(ObjectAnimator.ofFloat(headerShadowView, "alpha", 1, 0));
            animators.add(ObjectAnimator.ofFloat(infoContainer, "alpha", 1, 0));

            // Runs the height in reverse of enter, from expanded back to the launch height.
            ValueAnimator sizeAnim = ValueAnimator.ofInt(expandedHeight, collapsedHeight);

            sizeAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    imageContainer.getLayoutParams().height = (Integer) valueAnimator.getAnimatedValue();
                    imageContainer.requestLayout();
                }
            });

            animators.add(sizeAnim);

            AnimatorSet exitAnimation = new AnimatorSet();
            exitAnimation.playTogether(animators);
            exitAnimation.setDuration(500);
            exitAnimation.setInterpolator(new AccelerateDecelerateInterpolator());

            exitAnimation.addListener(new AnimatorListenerAdapter() {
                @Override public void onAnimationEnd(Animator animation) {
                    finish();
                }
            });
            exitAnimation.start();
        }
    }

    /**
     * On Lollipop and later, the current page's photo becomes the header image so the
     * shared-element return shows it. The title fades in and the shadow fades out alongside
     * finishAfterTransition. Earlier versions finish plainly, which is reached from onBackPressed
     * when there are no places.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP) public void finishWithTransition() {
        if (Util.isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            updateScaleType();
            PlaceFragment fragment = (PlaceFragment) infoAdapter.instantiateItem(viewPager, viewPager.getCurrentItem());
            Drawable drawable = fragment.getPhotoDrawable();
            if (drawable == null) {
                finish();
                return;
            }
            headerImage.setImageDrawable(drawable);
            setPagerVisible(true);

            List<Animator> returnAnimations = new ArrayList<>();
            returnAnimations.add(ObjectAnimator.ofFloat(headerTitleView, "alpha", 0, 1));
            returnAnimations.add(ObjectAnimator.ofFloat(headerShadowView, "alpha", 1, 0));

            AnimatorSet exitAnimation = new AnimatorSet();
            exitAnimation.playTogether(returnAnimations);
            exitAnimation.start();

            finishAfterTransition();
        } else {
            finish();
        }
    }

    /**
     * Resets the scale type before enter and exit, since the landscape zoom leaves it at MATRIX:
     * CENTER, with no scaling, for pinned bitmaps and CENTER_CROP otherwise.
     */
    private void updateScaleType() {
        if (bitmapContainer.isPinned()) {
            headerImage.setScaleType(ImageView.ScaleType.CENTER);
        } else {
            headerImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }

    /**
     * The non-bundle IAP labels iapButton and a bundle labels bundleButton and asks the presenter
     * for the bundle's city names, which arrive through CitiesByIdListEvent and showCityNames. If
     * several IAPs share a kind, the last one's label wins.
     */
    @Override public void showIapsReady() {
        for (IAP iap : presenter.getIaps()) {
            if (!iap.isBundle()) {
                iapButton.setText(String.format(getString(R.string.place_info_get_more_title),
                        iap.getName().toUpperCase()));
            } else {
                bundleButton.setText(String.format(getString(R.string.place_info_get_more_title), iap.getName().toUpperCase()));
                presenter.loadCitiesForIap(iap);
            }
        }

        cityTitleView.setText(String.format(getString(R.string.synopsis_title), presenter.getCity().getName()));
        cityNameView.setText(String.format(getString(R.string.place_info_get_more_content_title), presenter.getCity().getName()));
        cityIconView.setImageBitmap(
                SvgUtil.getBitmap(City.getCityIcon(presenter.getCity().getId()), 0, 0));
    }

    @Override public void showCityNames(String cityNames) {
        errorMessageView.setText(String.format(getString(R.string.place_info_get_more_details), cityNames));
    }

    @Override public void showPurchaseMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Blurs a capture of screenshotView with index 0; the result returns through
     * BlurredBitmapEvent, presenter.showBlurredBackground and then showBlurredBackground.
     */
    public void presentScreenshot() {
        presenter.blurBitmap(0, BitmapUtil.captureView(screenshotView));
    }

    @Override public void showBlurredBackground(Bitmap blurredBitmap) {
        applyBlurredBitmap(blurOverlayView, blurBackgroundView, blurredBitmap);
    }

    /**
     * The blurred bitmap becomes the background view's drawable, and the overlay is shown and
     * faded in.
     */
    public void applyBlurredBitmap(View blurOverlayView, View blurBackgroundView, Bitmap blurredBitmap) {
        LayoutUtil.setBackground(blurBackgroundView, new BitmapDrawable(getResources(), blurredBitmap));
        blurOverlayView.setVisibility(View.VISIBLE);
        blurOverlayView.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
    }

    /**
     * The overlay turns INVISIBLE only when the fade ends, so during the fade onBackPressed still
     * sees it as visible and closes it again rather than exiting.
     */
    @Override public void hideBlurOverlay() {
        Animation animation = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {

            }

            @Override public void onAnimationEnd(Animation animation) {
                blurOverlayView.setVisibility(View.INVISIBLE);
            }

            @Override public void onAnimationRepeat(Animation animation) {

            }
        });

        blurOverlayView.startAnimation(animation);
    }

    /**
     * Collects the product keys, hides the purchase buttons behind the loading view, then sets up
     * billing asynchronously. If setup fails or the helper was disposed, the buttons return and
     * the presenter is not told. Otherwise the inventory, with product details, is queried for
     * those keys.
     */
    @Override public void showIaps(final List<IAP> iaps) {
        final List<String> productKeys = new ArrayList<>();
        for (IAP iap : iaps) {
            productKeys.add(iap.getProductKey());
        }
        setPurchaseButtonsVisible(false);

        iabHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            @Override public void onIabSetupFinished(IabResult setupResult) {
                if (!setupResult.isSuccess() || iabHelper == null) {
                    setPurchaseButtonsVisible(true);
                    return;
                }
                iabHelper.queryInventoryAsync(true, productKeys, new IabHelper.QueryInventoryFinishedListener() {
                    @Override public void queryInventoryFinished(IabResult iabResult, Inventory inventory) {
                        if (iabResult.isSuccess()) {
                            // Only a successful query copies availability and local price into
                            // each IAP; the buttons return and the presenter receives the list and
                            // result either way.
                            for (IAP iap : iaps) {
                                iap.setIapValue(inventory.isSkuAvailable(iap.getProductKey()));
                                iap.setLocalPrice(inventory.getProductDetails(iap.getProductKey()).getPrice());
                            }
                        }
                        setPurchaseButtonsVisible(true);
                        presenter.iapLoadComplete(iaps, iabResult);
                    }
                });
            }
        });
        // Logging follows the debug boolean resource.
        iabHelper.enableDebugLogging(getResources().getBoolean(R.bool.debug));
    }

    public void setPurchaseButtonsVisible(boolean visible) {
        if (visible) {
            iapButton.setVisibility(View.VISIBLE);
            bundleButton.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
        } else {
            // INVISIBLE keeps the buttons' layout space while loading.
            iapButton.setVisibility(View.INVISIBLE);
            bundleButton.setVisibility(View.INVISIBLE);
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Makes the content visible and fades it in, while the overlay fades out and is set GONE when
     * its fade ends.
     */
    public void toggleIapPanel() {
        Animation inAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        Animation outAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
        outAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {

            }

            @Override public void onAnimationEnd(Animation animation) {
                iapOverlayView.setVisibility(View.GONE);
            }

            @Override public void onAnimationRepeat(Animation animation) {

            }
        });

        iapContentView.setVisibility(View.VISIBLE);
        iapOverlayView.startAnimation(outAnimation);
        iapContentView.startAnimation(inAnimation);
    }

    @Override public void showIap(final IAP iap) {
        if (iabHelper != null && iap != null) {
            // Uses request code 4; the purchase result returns through onActivityResult, where the
            // helper handles it. Success also calls handlePurchase, and the presenter gets the
            // IAP, result and message either way.
            iabHelper.launchPurchaseFlow(this, iap.getProductKey(), 4, new IabHelper.OnIabPurchaseFinishedListener() {
                @Override public void onIabPurchaseFinished(IabResult iabResult, Purchase purchase) {
                    String message;
                    if (iabResult.isSuccess()) {
                        message = getString(R.string.purchase_success_message);
                        handlePurchase(purchase);
                    } else {
                        message = getString(R.string.purchase_failure_message);
                    }

                    presenter.onPurchaseReceived(iap, iabResult, message);
                }
            });
        }
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Timber.d("onActivityResult(" + requestCode + "," + resultCode + "," + data);
        // The billing helper gets the result first; only results it does not handle, or any result
        // once it is disposed, go to the default handling.
        if (iabHelper == null || !iabHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            Timber.d("onActivityResult handled by IABUtil.");
        }
    }

    boolean handlePurchase(Purchase purchase) {
        // Reads the SKU and always returns true.
        purchase.getSku();
        return true;
    }

    public void refreshAdapter() {
        infoAdapter.notifyDataSetChanged();
    }

    void onBlurOverlayClicked() {

    }

    void onIapClicked() {
        // The purchase buttons and close action go through the presenter, which picks the IAP or
        // closes the overlay.
        presenter.showNonBundleIap();
    }

    void onBundleClicked() {
        presenter.showBundleIap();
    }

    void onCloseInfoClicked() {
        presenter.hideBlurOverlay();
    }

    public void onEventMainThread(BlurredBitmapEvent event) {
        if (TextUtils.equals(event.getTag(), screenTag)) {
            // Passes the event's index and bitmap to the presenter, which decides whether to show
            // them.
            presenter.showBlurredBackground(event.getIndex(), event.getBitmap());
        }
    }

    public void onEventMainThread(IAPEvent event) {
        if (TextUtils.equals(event.getTag(), screenTag)) {
            presenter.onIapsLoaded(event.getIaps());
        }
    }

    public void onEventMainThread(CitiesByIdListEvent event) {
        if (TextUtils.equals(event.getTag(), screenTag)) {
            presenter.showCityNames(event.getCities());
        }
    }

    /**
     * super.finish() runs before the header bitmap is released. Before Lollipop the window
     * animation is turned off, because the custom exit animation has already played.
     */
    @Override public void finish() {
        super.finish();
        clearImage();

        if (!Util.isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            overridePendingTransition(0, 0);
        }
    }
}
