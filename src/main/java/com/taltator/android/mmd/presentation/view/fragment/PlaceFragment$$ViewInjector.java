/*
 * Binds PlaceFragment's view fields to the views of an inflated layout and attaches click handlers
 * to the map frame and the unlock button. inject looks up each view by resource id through the
 * ButterKnife finder and casts it to the field's type. reset sets the same fields back to null, so
 * the fragment holds no view once the layout is gone. The two nested listeners each keep the
 * fragment and forward every click to its openMap or onUnlockCity method.
 */
package com.taltator.android.mmd.presentation.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltator.android.mmd.R;
import com.taltator.android.mmd.presentation.view.custom.ObservableScrollView;

public class PlaceFragment$$ViewInjector {
    /**
     * Every lookup uses findRequiredView, so a layout that lacks one of these ids makes inject
     * fail at that lookup instead of leaving a null field. Fields assigned before the failing
     * lookup stay set. The text argument names the field, and where present the method that needed
     * the view, for the failure message.
     */
    public static void inject(ButterKnife.Finder finder, final PlaceFragment target, Object source) {
        target.mainScrollView = (ObservableScrollView) finder.findRequiredView(source, R.id.mainScrollView, "field 'mainScrollView'");
        target.tvName = (TextView) finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvShortDescription = (TextView) finder.findRequiredView(source, R.id.tvShortDescription, "field 'tvShortDescription'");
        target.tvReview = (TextView) finder.findRequiredView(source, R.id.tvReview, "field 'tvReview'");
        target.llSupplementaryTitle = (LinearLayout) finder.findRequiredView(source, R.id.llSupplementaryTitle, "field 'llSupplementaryTitle'");
        target.tvSupplementaryTitle = (TextView) finder.findRequiredView(source, R.id.tvSupplementaryTitle, "field 'tvSupplementaryTitle'");
        target.ivSupplementaryTitleIcon = (ImageView) finder.findRequiredView(source, R.id.ivSupplementaryTitleIcon, "field 'ivSupplementaryTitleIcon'");
        target.tvSupplementaryContent = (TextView) finder.findRequiredView(source, R.id.tvSupplementaryContent, "field 'tvSupplementaryContent'");
        target.tvInfoStreet = (TextView) finder.findRequiredView(source, R.id.tvInfoStreet, "field 'tvInfoStreet'");
        target.tvInfoLeading = (TextView) finder.findRequiredView(source, R.id.tvInfoLeading, "field 'tvInfoLeading'");
        target.tvInfo = (TextView) finder.findRequiredView(source, R.id.tvInfo, "field 'tvInfo'");
        target.llRestaurantNearby = (LinearLayout) finder.findRequiredView(source, R.id.llRestaurantNearby, "field 'llRestaurantNearby'");
        target.tvRestaurantNearby = (TextView) finder.findRequiredView(source, R.id.tvRestaurantNearby, "field 'tvRestaurantNearby'");
        // frameMap is kept as a plain View because the fragment only needs View methods on it. The
        // same view also gets the listener that opens the map.
        View view = finder.findRequiredView(source, R.id.frameMap, "field 'frameMap' and method 'openMap'");
        target.frameMap = view;
        view.setOnClickListener(new MapClickListener(target));
        target.ivMap = (ImageView) finder.findRequiredView(source, R.id.ivMap, "field 'ivMap'");
        target.ivMarker = (ImageView) finder.findRequiredView(source, R.id.ivMarker, "field 'ivMarker'");
        target.tvMapConnection = (TextView) finder.findRequiredView(source, R.id.tvMapConnection, "field 'tvMapConnection'");
        target.llPlaceData = (LinearLayout) finder.findRequiredView(source, R.id.llPlaceData, "field 'llPlaceData'");
        target.rlUnlock = (RelativeLayout) finder.findRequiredView(source, R.id.rlUnlock, "field 'rlUnlock'");
        target.tvTextUnlock = (TextView) finder.findRequiredView(source, R.id.tvTextUnlock, "field 'tvTextUnlock'");
        // The unlock button both fills btUnlockCity and, through UnlockClickListener, calls
        // onUnlockCity on each tap.
        View view2 = finder.findRequiredView(source, R.id.btUnlockCity, "field 'btUnlockCity' and method 'onUnlockCity'");
        target.btUnlockCity = (Button) view2;
        view2.setOnClickListener(new UnlockClickListener(target));
        target.ivPlaceholder = (ImageView) finder.findRequiredView(source, R.id.ivPlaceholder, "field 'ivPlaceholder'");
        target.ivPhoto = (ImageView) finder.findRequiredView(source, R.id.ivPhoto, "field 'ivPhoto'");
        target.vMapSelector = finder.findRequiredView(source, R.id.vMapSelector, "field 'vMapSelector'");
        target.vShadowMapWithoutConn = finder.findRequiredView(source, R.id.vShadowMapWithoutConn, "field 'vShadowMapWithoutConn'");
    }

    /**
     * Clears every field that inject sets. Code that reads these fields afterwards sees null, as
     * the ivMarker check in showMapFallback and the null check in getScrollY expect.
     */
    public static void reset(PlaceFragment target) {
        target.mainScrollView = null;
        target.tvName = null;
        target.tvShortDescription = null;
        target.tvReview = null;
        target.llSupplementaryTitle = null;
        target.tvSupplementaryTitle = null;
        target.ivSupplementaryTitleIcon = null;
        target.tvSupplementaryContent = null;
        target.tvInfoStreet = null;
        target.tvInfoLeading = null;
        target.tvInfo = null;
        target.llRestaurantNearby = null;
        target.tvRestaurantNearby = null;
        target.frameMap = null;
        target.ivMap = null;
        target.ivMarker = null;
        target.tvMapConnection = null;
        target.llPlaceData = null;
        target.rlUnlock = null;
        target.tvTextUnlock = null;
        target.btUnlockCity = null;
        target.ivPlaceholder = null;
        target.ivPhoto = null;
        target.vMapSelector = null;
        target.vShadowMapWithoutConn = null;
    }

    /**
     * Keeps a strong reference to the fragment for as long as the map frame holds this listener.
     */
    static final class MapClickListener implements View.OnClickListener {
        final PlaceFragment fragment;

        MapClickListener(PlaceFragment fragment) {
            this.fragment = fragment;
        }

        public void onClick(View view) {
            fragment.openMap();
        }
    }

    /**
     * Same pattern as MapClickListener, routing clicks on the unlock button to onUnlockCity.
     */
    static final class UnlockClickListener implements View.OnClickListener {
        final PlaceFragment fragment;

        UnlockClickListener(PlaceFragment fragment) {
            this.fragment = fragment;
        }

        public void onClick(View view) {
            fragment.onUnlockCity();
        }
    }
}
