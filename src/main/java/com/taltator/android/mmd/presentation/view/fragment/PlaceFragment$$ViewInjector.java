package com.taltator.android.mmd.presentation.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltator.android.mmd.presentation.view.custom.ObservableScrollView;

/**
 * Binds the layout's views to the fragment fields. findRequiredView throws if an id is missing,
 * naming the field in its message. It also wires clicks on frameMap and btUnlockCity.
 */
public class PlaceFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final PlaceFragment target, Object source) {
        target.mainScrollView = (ObservableScrollView) finder.findRequiredView(source, 2131624172, "field 'mainScrollView'");
        target.tvName = (TextView) finder.findRequiredView(source, 2131624096, "field 'tvName'");
        target.tvShortDescription = (TextView) finder.findRequiredView(source, 2131624175, "field 'tvShortDescription'");
        target.tvReview = (TextView) finder.findRequiredView(source, 2131624177, "field 'tvReview'");
        target.llSupplementaryTitle = (LinearLayout) finder.findRequiredView(source, 2131624178, "field 'llSupplementaryTitle'");
        target.tvSupplementaryTitle = (TextView) finder.findRequiredView(source, 2131624180, "field 'tvSupplementaryTitle'");
        target.ivSupplementaryTitleIcon = (ImageView) finder.findRequiredView(source, 2131624179, "field 'ivSupplementaryTitleIcon'");
        target.tvSupplementaryContent = (TextView) finder.findRequiredView(source, 2131624181, "field 'tvSupplementaryContent'");
        target.tvInfoStreet = (TextView) finder.findRequiredView(source, 2131624188, "field 'tvInfoStreet'");
        target.tvInfoLeading = (TextView) finder.findRequiredView(source, 2131624189, "field 'tvInfoLeading'");
        target.tvInfo = (TextView) finder.findRequiredView(source, 2131624190, "field 'tvInfo'");
        target.llRestaurantNearby = (LinearLayout) finder.findRequiredView(source, 2131624192, "field 'llRestaurantNearby'");
        target.tvRestaurantNearby = (TextView) finder.findRequiredView(source, 2131624193, "field 'tvRestaurantNearby'");
        View view = finder.findRequiredView(source, 2131624182, "field 'frameMap' and method 'clickMap'");
        target.frameMap = view;
        view.setOnClickListener(new MapClickListener(target));
        target.ivMap = (ImageView) finder.findRequiredView(source, 2131624183, "field 'ivMap'");
        target.ivMarker = (ImageView) finder.findRequiredView(source, 2131624184, "field 'ivMarker'");
        target.tvMapConnection = (TextView) finder.findRequiredView(source, 2131624186, "field 'tvMapConnection'");
        target.llPlaceData = (LinearLayout) finder.findRequiredView(source, 2131624176, "field 'llPlaceData'");
        target.rlUnlock = (RelativeLayout) finder.findRequiredView(source, 2131624194, "field 'rlUnlock'");
        target.tvTextUnlock = (TextView) finder.findRequiredView(source, 2131624195, "field 'tvTextUnlock'");
        View view2 = finder.findRequiredView(source, 2131624196, "field 'btUnlockCity' and method 'clickUnlockCity'");
        target.btUnlockCity = (Button) view2;
        view2.setOnClickListener(new UnlockClickListener(target));
        target.ivPlaceholder = (ImageView) finder.findRequiredView(source, 2131624174, "field 'ivPlaceholder'");
        target.ivPhoto = (ImageView) finder.findRequiredView(source, 2131624094, "field 'ivPhoto'");
        target.vMapSelector = finder.findRequiredView(source, 2131624187, "field 'vMapSelector'");
        target.vShadowMapWithoutConn = finder.findRequiredView(source, 2131624185, "field 'vShadowMapWithoutConn'");
    }

    /**
     * Clears every bound view. Callbacks that can still fire afterwards check their views for null
     * first.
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
     * A click on the map frame opens the map.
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
     * A click on the unlock button starts the unlock flow.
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
