/*
 * Shows one place of a city: a square photo, a static map with a marker, a description block built
 * from the place's text fields and, for premium places whose city id is not in the purchase cache,
 * a blurred unlock overlay over the content. newInstance stores the place and city as arguments;
 * onCreate reads them back and derives the photo size from the screen width, and onViewCreated
 * fills the views through bindPlaceData. Two steps finish later. The first layout of the content
 * triggers showUnlockOverlay, whose blur job comes back through onEventMainThread. A map image
 * that fails to load is replaced by the city's icon in showMapFallback. Scroll changes are passed
 * on to the hosting PlaceActivity.
 */
package com.taltator.android.mmd.presentation.view.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.taltator.android.mmd.R;
import com.taltator.android.mmd.data.cache.IAPCache;
import com.taltator.android.mmd.data.model.City;
import com.taltator.android.mmd.data.model.Place;
import com.taltator.android.mmd.data.model.Transit;
import com.taltator.android.mmd.interactor.GetBlurredBitmapJob;
import com.taltator.android.mmd.interactor.InteractorManager;
import com.taltator.android.mmd.module.ForApplication;
import com.taltator.android.mmd.presentation.animation.TransitionBitmapContainer;
import com.taltator.android.mmd.presentation.events.BlurredBitmapEvent;
import com.taltator.android.mmd.presentation.view.activity.PlaceActivity;
import com.taltator.android.mmd.presentation.view.custom.ObservableScrollView;
import com.taltator.android.mmd.util.BitmapUtil;
import com.taltator.android.mmd.util.Constants;
import com.taltator.android.mmd.util.LayoutUtil;
import com.taltator.android.mmd.util.MapUtil;
import com.taltator.android.mmd.util.MarkdownHelper;
import com.taltator.android.mmd.util.Navigator;
import com.taltator.android.mmd.util.SvgUtil;
import com.taltator.android.mmd.util.Util;

import javax.inject.Inject;

public class PlaceFragment extends BaseFragment {

    /**
     * Prefix for the blur job tag. Together with the place id it lets onEventMainThread pick out
     * the event meant for this fragment.
     */
    static final String TAG = PlaceFragment.class.getSimpleName();

    @Inject @ForApplication Context context;
    @Inject Navigator navigator;
    @Inject TransitionBitmapContainer transitionContainer;
    @Inject InteractorManager interactorManager;

    // header
    ObservableScrollView mainScrollView;
    TextView tvName;

    // description
    TextView tvShortDescription;
    TextView tvReview;
    LinearLayout llSupplementaryTitle;
    TextView tvSupplementaryTitle;
    ImageView ivSupplementaryTitleIcon;
    TextView tvSupplementaryContent;
    TextView tvInfoStreet;
    TextView tvInfoLeading;
    TextView tvInfo;
    LinearLayout llRestaurantNearby;
    TextView tvRestaurantNearby;

    // map
    View frameMap;
    ImageView ivMap;
    ImageView ivMarker;
    TextView tvMapConnection;
    View vMapSelector;
    View vShadowMapWithoutConn;

    LinearLayout llPlaceData;
    RelativeLayout rlUnlock;
    TextView tvTextUnlock;
    Button btUnlockCity;

    ImageView ivPlaceholder;
    // image
    ImageView ivPhoto;


    private City city;
    private Place place;
    /**
     * Set in onCreate to the screen width, so the photo and its placeholder are square. It is also
     * subtracted from the screen height to size the unlock overlay.
     */
    private int photoHeight;
    private int screenWidth;

    /**
     * The only way shown for the fragment to get its place and city. onCreate reads them back
     * under the same keys, so a fragment built any other way has no arguments to read.
     */
    public static PlaceFragment newInstance(Place place, City city) {
        PlaceFragment placeFragment = new PlaceFragment();
        Bundle args = new Bundle();
        args.putParcelable("extra:place", place);
        args.putParcelable("extra:city", city);
        placeFragment.setArguments(args);
        return placeFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        place = getArguments().getParcelable("extra:place");
        city = getArguments().getParcelable("extra:city");
        screenWidth = LayoutUtil.getScreenWidth(getActivity());
        // The float round trip gives the width itself; for example, a 1080 px wide screen gives a
        // 1080 px photo height.
        photoHeight = Float.valueOf(screenWidth * 1.0f).intValue();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // set map dimensions
        frameMap.getLayoutParams().height = screenWidth / 2;
        mainScrollView.setScrollViewListener(new ScrollAlphaListener(this));

        bindPlaceData();

        // Waits for the first layout of llPlaceData, because showUnlockOverlay captures that view
        // into a bitmap and needs its measured content.
        llPlaceData.getViewTreeObserver().addOnGlobalLayoutListener(new UnlockOverlayLayoutListener(this));
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_place;
    }

    private void bindPlaceData() {


        // Image
        setupPlaceholder();
        if (place.getGeoData() == null) frameMap.setVisibility(View.GONE);
        ivPhoto.getLayoutParams().height = photoHeight;

        // Set bitmap for the photo for smoother animation.
        if (transitionContainer.getIndex() == place.getId()) {
            // When the transition container holds the bitmap for this same place id, that bitmap
            // becomes the placeholder and Glide's crossfade is turned off. The image carried over
            // from the previous screen then stays in view until the full photo replaces it.
            Glide.with(this)
                    .load(place.getPhotoURL(1000, 1000))
                    .centerCrop()
                    .placeholder(new BitmapDrawable(context.getResources(), transitionContainer.getBitmap()))
                    .dontAnimate()
                    .into(ivPhoto);
        } else {
            Glide.with(this)
                    .load(place.getPhotoURL(1000, 1000))
                    .centerCrop()
                    .into(ivPhoto);
        }


        loadMap();


        // Title
        tvName.setText(place.getName());

        // Short description
        tvShortDescription.setText(place.getShortDescription());

        // Review
        tvReview.setText(MarkdownHelper.markdownToSpannable(place.getReview()));

        // Supplementary title
        int mainColor = Place.getBackgroundColorByType(context, place.getTimeOfDayType());
        // The title text and icon use the time-of-day colour. The value "Must See" picks an 18 by
        // 11 dp icon; any other non-empty type gets the 12 by 11 dp generic one.
        if (!TextUtils.isEmpty(place.getSupplementaryInfoType())) {
            tvSupplementaryTitle.setTextColor(mainColor);
            Drawable face;
            if (place.getSupplementaryInfoType().equals("Must See")) {
                face = SvgUtil.createColoredDrawable(R.raw.ic_must_see,
                        LayoutUtil.dpToPx(context, 18),
                        LayoutUtil.dpToPx(context, 11),
                        0,
                        mainColor,
                        context.getResources().getColor(R.color.evening_background_color));
            } else {
                face = SvgUtil.createColoredDrawable(R.raw.ic_supplementary_info,
                        LayoutUtil.dpToPx(context, 12),
                        LayoutUtil.dpToPx(context, 11),
                        0,
                        mainColor,
                        context.getResources().getColor(R.color.evening_background_color));
            }
            ivSupplementaryTitleIcon.setImageDrawable(face);
            tvSupplementaryTitle.setText(place.getSupplementaryInfoType());
        } else {
            // Hides the whole title row, icon included, when there is no supplementary type.
            llSupplementaryTitle.setVisibility(View.GONE);
        }

        // Supplementary content
        if (!TextUtils.isEmpty(place.getSupplementaryInfoContent())) {
            tvSupplementaryContent.setText(MarkdownHelper.markdownToSpannable(place.getSupplementaryInfoContent()));
        } else {
            tvSupplementaryContent.setVisibility(View.GONE);
        }

        // Info Nearby
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        // Becomes true once the nearby-info text or the leading text is present. It decides
        // whether a missing street name falls back to a generic label.
        boolean isData = false;
        // With no nearby transit type, or no icon for it, the transit text is left out entirely, not
        // shown without an icon.
        Integer drawableRes = TextUtils.isEmpty(place.getPoiNearbyTransitType()) ? null
                : Transit.getIconResourceForTransitType(place.getPoiNearbyTransitType());
        if (drawableRes != null) {
            spannableString = appendIconSpan(place.getPoiNearbyTransitText(), createInfoIcon(drawableRes), spannableString);
        }
        // appendIconSpan adds nothing for empty text, so the builder holds only the entries that
        // exist, in the order transit, hours, pricing.
        spannableString = appendIconSpan(place.getPoiHoursText(), createInfoIcon(R.raw.ic_hours), spannableString);
        spannableString = appendIconSpan(place.getPoiPricingText(), createPricingIcon(place.getCurrencyIcon()),spannableString);

        // tvInfo is only written when at least one entry exists; in that case a newline and two
        // spaces end the built text.
        if (spannableString.length() > 0) {
            isData = true;
            spannableString.append("\n  ");
            tvInfo.setText(spannableString);
        }

        // Info Leading
        String infoLeading = place.getPoiLeadingText();
        if (!TextUtils.isEmpty(infoLeading)) {
            isData = true;
            tvInfoLeading.setText(infoLeading);
        } else {
            tvInfoLeading.setVisibility(View.GONE);
        }

        tvInfoStreet.setTextColor(mainColor);
        // Three cases. A street name is shown as it is. Without one, the fallback label appears
        // only if some info above was shown. With nothing at all, the street line is hidden.
        if (!TextUtils.isEmpty(place.getPoiStreetName())) {
            tvInfoStreet.setText(place.getPoiStreetName());
        } else if (isData) {
            tvInfoStreet.setText(getResources().getText(R.string.place_info_street_fallback));
        } else {
            tvInfoStreet.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(place.getRestaurantInfo())) {
            Spannable spannable = MarkdownHelper.markdownToSpannable(place.getRestaurantInfo());
            // Markdown emphasis keeps its style span and also gets the time-of-day colour over the
            // same start and end.
            StyleSpan[] spans = spannable.getSpans(0, spannable.length(), StyleSpan.class);
            for (StyleSpan span : spans) {
                spannable.setSpan(new ForegroundColorSpan(mainColor),
                        spannable.getSpanStart(span),
                        spannable.getSpanEnd(span),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            SpannableStringBuilder ssBuilder = new SpannableStringBuilder();
            // The two leading spaces give the icon span a character to cover at index 0. A time of
            // day other than the three listed leaves that space without an icon and the row's
            // background unchanged.
            ssBuilder.append("  ");
            switch (place.getTimeOfDayType()) {
                case "Morning":
                    ssBuilder.setSpan(new ImageSpan(context, createTimeOfDayIcon(R.raw.ic_morning), ImageSpan.ALIGN_BASELINE), 0, 1, 0);
                    LayoutUtil.setBackground(llRestaurantNearby, getResources().getDrawable(R.drawable.restaurant_nearby_bg_morning));
                    break;
                case "Evening":
                    ssBuilder.setSpan(new ImageSpan(context, createTimeOfDayIcon(R.raw.ic_evening), ImageSpan.ALIGN_BASELINE), 0, 1, 0);
                    LayoutUtil.setBackground(llRestaurantNearby, getResources().getDrawable(R.drawable.restaurant_nearby_bg_evening));
                    break;
                case "Afternoon":
                    ssBuilder.setSpan(new ImageSpan(context, createTimeOfDayIcon(R.raw.ic_afternoon), ImageSpan.ALIGN_BASELINE), 0, 1, 0);
                    LayoutUtil.setBackground(llRestaurantNearby, getResources().getDrawable(R.drawable.restaurant_nearby_bg_afternoon));
                    break;
            }
            ssBuilder.append(spannable);
            tvRestaurantNearby.setText(ssBuilder);
        } else {
            llRestaurantNearby.setVisibility(View.GONE);
        }

        // Unlock Dialog
        tvTextUnlock.setText(String.format(getString(R.string.place_unlock_text), city.getName()));
        // The button shows the city name upper-cased, while the overlay text above uses it as it
        // is.
        btUnlockCity.setText(String.format(getString(R.string.unlock_city_button), city.getName().toUpperCase()));
    }

    /**
     * Runs after the first layout. The overlay is hidden for non-premium places and for cities
     * whose id is in the purchase cache. Otherwise scrolling is locked and the overlay fills the
     * screen below the photo, for example 1920 - 1080 = 840 px. The content is captured at that
     * size and sent to a blur job tagged with TAG plus the place id. The overlay becomes visible
     * at once, before the blurred background arrives.
     */
    final void showUnlockOverlay() {
        if (!place.isPremium() || IAPCache.containsProductId(city.getId())) {
            rlUnlock.setVisibility(View.GONE);
            return;
        }
        mainScrollView.setScrollable(false);
        int height = LayoutUtil.getScreenHeight(context) - photoHeight;
        rlUnlock.getLayoutParams().height = height;
        int width = LayoutUtil.getScreenWidth(context);
        // The capture only happens for a positive size. When the photo is at least as tall as the
        // screen, the overlay is shown without a blurred background.
        if (height > 0 && width > 0) {
            Bitmap bitmap = BitmapUtil.captureView(llPlaceData, width, height);
            interactorManager.addJob(new GetBlurredBitmapJob(-1, bitmap, (TAG + place.getId())));
        }
        rlUnlock.setVisibility(View.VISIBLE);
    }

    /**
     * Receives blurred bitmaps. Only the one whose tag matches the job queued in showUnlockOverlay
     * for this place becomes the overlay background; events for other places are ignored.
     */
    public void onEventMainThread(BlurredBitmapEvent event) {
        if (TextUtils.equals(event.getTag(), TAG + place.getId())) {
            LayoutUtil.setBackground(rlUnlock, new BitmapDrawable(getResources(), event.getBitmap()));
        }
    }

    /**
     * Draws the placeholder icon in the time-of-day placeholder colour on a matching background
     * colour. It is sized to the same square height as the photo it sits behind.
     */
    private void setupPlaceholder() {
        Drawable photoComplementaryProvisional = SvgUtil.createColoredDrawable(R.raw.placeholder,
                LayoutUtil.dpToPx(context, 40),
                LayoutUtil.dpToPx(context, 32),
                0,
                Place.getPlaceholderColorByType(context, place.getTimeOfDayType()),
                context.getResources().getColor(R.color.placeholder_default_color_darker));
        ivPlaceholder.getLayoutParams().height = photoHeight;
        ivPlaceholder.setImageDrawable(photoComplementaryProvisional);
        ivPlaceholder.setBackgroundColor(Place.getPlaceholderBackgroundColorByType(context, place.getTimeOfDayType()));
    }

    /**
     * Builds a static map request centred on the place's coordinates. The density is cut to an int
     * and capped at 2, and the width is capped at 640 px with half of it as the height. A 1080 px
     * screen at density 3.0 asks for size=640x320 and scale=2, while a 480 px screen at 1.5 asks
     * for 480x240 and scale=1. The mmd.staticMapUrl system property can replace the base address.
     */
    private void loadMap() {
        // The marker is pulled up by half of 41 dp through a negative top margin.
        ivMarker.setImageBitmap(MapUtil.getMarkerBitmap(context, place));
        ((FrameLayout.LayoutParams) ivMarker.getLayoutParams()).topMargin = - LayoutUtil.dpToPx(context, 41)/2;

        int scale = (int) LayoutUtil.getDensity(context);
        if (scale > 2) {
            scale = 2;
        }
        int width = screenWidth  > 640 ? 640 : screenWidth;
        int height = width / 2 ;
        String url = System.getProperty("mmd.staticMapUrl", "http://maps.google.com/maps/api/staticmap?") +
                "center=" + place.getLatitude() + "," + place.getLongitude()+
                "&zoom=16" +
                "&scale=" + scale +
                "&size=" + width  + "x" + height +
                "&sensor=false";

        // A failed load switches to the offline fallback through MapFallbackListener.
        Glide.with(this).load(url).listener(new MapFallbackListener(this)).into(ivMap);

    }

    /**
     * Switches the map to its offline look. The marker is hidden, the selector and a 60% opaque
     * time-of-day shade are shown over the city's icon, taken from Constants.secondaryIconResIds
     * by city id, and a no-connection icon sits above the message. A null ivMarker means reset has
     * cleared the views, so a failure that arrives after that changes nothing.
     */
    final void showMapFallback() {
        if (ivMarker != null) {
            ivMarker.setVisibility(View.GONE);
            vMapSelector.setVisibility(View.VISIBLE);
            vShadowMapWithoutConn.setVisibility(View.VISIBLE);
            vShadowMapWithoutConn.setAlpha(0.6f);
            vShadowMapWithoutConn.setBackgroundColor(Place.getBackgroundColorByType(context, place.getTimeOfDayType()));
            ivMap.setImageResource(Constants.secondaryIconResIds[city.getId()]);
            tvMapConnection.setVisibility(View.VISIBLE);
            tvMapConnection.setCompoundDrawablesWithIntrinsicBounds(null, SvgUtil.getDrawable(R.raw.ic_no_connection,
                            LayoutUtil.dpToPx(context, 30),
                            LayoutUtil.dpToPx(context, 42),
                            0), null, null);
        }
    }

    /**
     * Appends two spaces, the text and two more spaces, then puts the icon over the first leading
     * space. Starting from an empty builder, the text "9-17" gives "  9-17  " with the icon at
     * index 0, and the next entry starts at index 8. Null or empty text leaves the builder
     * untouched. The same builder is returned.
     */
    private SpannableStringBuilder appendIconSpan(
            String text, Bitmap icon, SpannableStringBuilder spannableStringBuilder) {
        if (!TextUtils.isEmpty(text)) {
            int nextSpanIndex = spannableStringBuilder.length();
            spannableStringBuilder.append("  ").append(text).append("  ");
            spannableStringBuilder.setSpan(new ImageSpan(context, icon, ImageSpan.ALIGN_BASELINE), nextSpanIndex, nextSpanIndex + 1, 0);
        }
        return spannableStringBuilder;
    }

    /**
     * Info icons are 12 by 12 dp, built with the place's time-of-day colour and the morning
     * colour. createPricingIcon differs only in its 9 dp first size.
     */
    private Bitmap createInfoIcon(int drawableRes) {
        return SvgUtil.createColoredBitmap(
                drawableRes,
                LayoutUtil.dpToPx(context, 12),
                LayoutUtil.dpToPx(context, 12), 0, 0, 0,
                LayoutUtil.dpToPx(context, 4),
                Place.getBackgroundColorByType(context, place.getTimeOfDayType()),
                Place.getBackgroundColorByType(context, "Morning"));
    }

    private Bitmap createPricingIcon(int drawableRes) {
        return SvgUtil.createColoredBitmap(
                    drawableRes,
                    LayoutUtil.dpToPx(context, 9),
                    LayoutUtil.dpToPx(context, 12), 0, 0, 0,
                    LayoutUtil.dpToPx(context, 4),
                    Place.getBackgroundColorByType(context, place.getTimeOfDayType()),
                    Place.getBackgroundColorByType(context, "Morning"));
    }

    /**
     * Uncoloured 16 by 16 dp icon for the restaurant row.
     */
    private Bitmap createTimeOfDayIcon(int drawableRes) {
        return SvgUtil.createBitmap(
                drawableRes,
                LayoutUtil.dpToPx(context, 16),
                LayoutUtil.dpToPx(context, 16), 0, 0, 0,
                LayoutUtil.dpToPx(context, 4));
    }

    /**
     * Opens the map screen for this place and city, then records the event under the place name.
     */
    void openMap() {
        navigator.navigateToMap(place, city);
        analytics.trackMapOpened(place.getName());
    }


    /**
     * Requires the host activity to be a PlaceActivity; the cast fails otherwise.
     */
    void onUnlockCity() {
        ((PlaceActivity)getActivity()).presentScreenshot();
    }

    /**
     * Returns 0 when the view fields are unbound, for example before inject or after reset.
     */
    public int getScrollY() {
        return mainScrollView != null ? mainScrollView.getScrollY() : 0;
    }

    /**
     * Returns null when the fragment is not attached. Otherwise it returns the photo's current
     * drawable, or a plain colour drawable when there is no view or no image yet.
     */
    public Drawable getPhotoDrawable() {
        if (!isAdded()) return null;
        return ivPhoto != null && ivPhoto.getDrawable() != null ? ivPhoto.getDrawable() : getResources().getDrawable(R.color.place_photo_fallback_color);
    }

    /**
     * Passes every scroll change to PlaceActivity as the scroll view's current Y, read from the
     * view instead of from the y argument.
     */
    static class ScrollAlphaListener implements ObservableScrollView.ScrollViewListener {
        final PlaceFragment fragment;

        ScrollAlphaListener(PlaceFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
            ((PlaceActivity) fragment.getActivity()).updateScrollAlpha(fragment.mainScrollView.getScrollY());
        }
    }

    /**
     * Removes itself before calling showUnlockOverlay, so later layouts don't run it again. Jelly
     * Bean and later use the newer removal method, and older versions use the deprecated name. It
     * does nothing once the view fields have been reset.
     */
    static class UnlockOverlayLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        final PlaceFragment fragment;

        UnlockOverlayLayoutListener(PlaceFragment fragment) {
            this.fragment = fragment;
        }

        @SuppressLint("NewApi") @Override
        public void onGlobalLayout() {
            if (fragment.llPlaceData != null) {
                if (Util.isSdkAtLeast(Build.VERSION_CODES.JELLY_BEAN)) {
                    fragment.llPlaceData.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    fragment.llPlaceData.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                fragment.showUnlockOverlay();
            }
        }
    }

    /**
     * Returning true from onException tells Glide the failure is handled, so Glide does not apply
     * its own error handling to ivMap. onResourceReady returns false, so a map that loads is set
     * as usual.
     */
    static class MapFallbackListener implements RequestListener<String, GlideDrawable> {
        final PlaceFragment fragment;

        MapFallbackListener(PlaceFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
            fragment.showMapFallback();
            return true;
        }

        @Override
        public boolean onResourceReady(GlideDrawable model, String url, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
            return false;
        }
    }
}
