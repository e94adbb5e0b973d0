/*
 * Looks up DayEditActivity's views in the given source, stores them in the activity's fields and
 * attaches click listeners that forward to activity methods. inject must run once the source holds
 * the inflated layout; the fields stay null until then. reset is its counterpart and clears every
 * field inject set. Each listener captures the final target, so clicks always reach the activity
 * instance that was passed to inject.
 */
package com.taltator.android.mmd.presentation.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltator.android.mmd.R;
import com.taltator.android.mmd.presentation.view.custom.SnapHListView;

/**
 * ButterKnife binder for DayEditActivity. Every lookup uses findRequiredView, so a layout missing
 * any of these ids fails at injection with the field named in the message.
 */
public class DayEditActivity$$ViewInjector {
  /**
   * source is handed unchanged to the finder, which decides how ids are resolved against it; the
   * same pair goes to the base binder, so the toolbar comes from the same view tree.
   */
  public static void inject(ButterKnife.Finder finder, final com.taltator.android.mmd.presentation.view.activity.DayEditActivity target, Object source) {
    // Fields declared in BaseActivity are bound first.
    com.taltator.android.mmd.presentation.view.activity.BaseActivity$$ViewInjector.inject(finder, target, source);
    target.snapshotView = finder.findRequiredView(source, R.id.vSnapshot, "field 'vSnapshot'");
    // The three day-part lists must be SnapHListView in the layout; a plain list at one of these
    // ids passes the lookup but fails this cast with ClassCastException.
    target.morningList = (SnapHListView) finder.findRequiredView(source, R.id.lvMorning, "field 'lvMorning'");
    target.afternoonList = (SnapHListView) finder.findRequiredView(source, R.id.lvAfternoon, "field 'lvAfternoon'");
    target.eveningList = (SnapHListView) finder.findRequiredView(source, R.id.lvEvening, "field 'lvEvening'");
    // Error messages quote the layout ids, while the fields have other names: a missing
    // tvMorningCount is reported as field 'tvMorningCount' even though it fills morningLabel.
    target.morningLabel = (TextView) finder.findRequiredView(source, R.id.tvMorningCount, "field 'tvMorningCount'");
    target.afternoonLabel = (TextView) finder.findRequiredView(source, R.id.tvAfternoonCount, "field 'tvAfternoonCount'");
    target.eveningLabel = (TextView) finder.findRequiredView(source, R.id.tvEveningCount, "field 'tvEveningCount'");
    // view is reused for each id that needs both a field and a listener, so the listener is set on
    // the exact object just stored.
    View view;
    // The card and the overlay take the clicks that would otherwise reach the lists below them.
    view = finder.findRequiredView(source, R.id.flFrontPhoto, "field 'flFrontPhoto' and method 'onFrontPhotoClicked'");
    target.frontPhotoView = view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View clicked) {
        target.onFrontPhotoClicked();
      }
    });
    target.frontPhotoBackView = finder.findRequiredView(source, R.id.vFrontPhotoBack, "field 'vFrontPhotoBack'");
    // rlContent must be a RelativeLayout and flSearch a FrameLayout, or these casts fail during
    // injection.
    target.contentLayout = (RelativeLayout) finder.findRequiredView(source, R.id.rlContent, "field 'rlContent'");
    target.searchLayout = (FrameLayout) finder.findRequiredView(source, R.id.flSearch, "field 'flSearch'");
    target.searchEditText = (EditText) finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'");
    // The search back and clear buttons are stored under leftButton and rightButton, names that do
    // not match their ids.
    view = finder.findRequiredView(source, R.id.ibSearchBack, "field 'ibSearchBack' and method 'collapseSearch'");
    target.leftButton = (ImageButton) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View clicked) {
        target.collapseSearch();
      }
    });
    view = finder.findRequiredView(source, R.id.ibSearchClear, "field 'ibSearchClear' and method 'clearSearch'");
    target.rightButton = (ImageButton) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View clicked) {
        target.clearSearch();
      }
    });
    target.searchResultsList = (ListView) finder.findRequiredView(source, R.id.lvSearchResults, "field 'lvSearchResults'");
    target.morningOverlay = finder.findRequiredView(source, R.id.vMorningOverlay, "field 'vMorningOverlay'");
    target.afternoonOverlay = finder.findRequiredView(source, R.id.vAfternoonOverlay, "field 'vAfternoonOverlay'");
    target.eveningOverlay = finder.findRequiredView(source, R.id.vEveningOverlay, "field 'vEveningOverlay'");
    // Three similar fields are easy to confuse: contentLayout holds rlContent, contentView holds
    // llOverlayMain, and overlayContentView holds llOverlayContent.
    target.contentView = finder.findRequiredView(source, R.id.llOverlayMain, "field 'llOverlayMain'");
    view = finder.findRequiredView(source, R.id.flPageOverlay, "field 'flPageOverlay' and method 'onPageOverlayClicked'");
    target.pageOverlay = view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View clicked) {
        target.onPageOverlayClicked();
      }
    });
    target.overlayContentView = finder.findRequiredView(source, R.id.llOverlayContent, "field 'llOverlayContent'");
    target.overlayBackView = finder.findRequiredView(source, R.id.vOverlayBack, "field 'vOverlayBack'");
    target.cityNameView = (TextView) finder.findRequiredView(source, R.id.tvCityName, "field 'tvCityName'");
    target.cityIconView = (ImageView) finder.findRequiredView(source, R.id.ivCityIcon, "field 'ivCityIcon'");
    target.citySubtitleView = (TextView) finder.findRequiredView(source, R.id.tvCitySubtitle, "field 'tvCitySubtitle'");
    view = finder.findRequiredView(source, R.id.btPurchase, "field 'btPurchase' and method 'onPurchaseClicked'");
    target.purchaseButton = (Button) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View clicked) {
        target.onPurchaseClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.btBundle, "field 'btBundle' and method 'onBundleClicked'");
    target.bundleButton = (Button) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View clicked) {
        target.onBundleClicked();
      }
    });
    target.messageView = (TextView) finder.findRequiredView(source, R.id.tvMessage, "field 'tvMessage'");
    // pbLoading is kept as a plain View with no cast, so the layout may use any view class there;
    // the same holds for every field assigned without a cast.
    target.loadingView = finder.findRequiredView(source, R.id.pbLoading, "field 'pbLoading'");
    target.shareFooterView = finder.findRequiredView(source, R.id.vShareFooter, "field 'vShareFooter'");
    // A click on the header icon opens the search panel.
    view = finder.findRequiredView(source, R.id.ivHeaderIcon, "field 'ivHeaderIcon' and method 'showSearch'");
    target.headerIconView = (ImageView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View clicked) {
        target.showSearch();
      }
    });
    target.shareView = finder.findRequiredView(source, R.id.llShare, "field 'llShare'");
    // The two close buttons get listeners but no field, so the activity has no reference to them
    // and reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ibFrontPhotoClose, "method 'navigateBack'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View clicked) {
        target.navigateBack();
      }
    });
    // Closing the overlay goes through onOverlayCloseClicked, while the front-photo close above
    // calls navigateBack directly.
    view = finder.findRequiredView(source, R.id.ibOverlayClose, "method 'onOverlayCloseClicked'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View clicked) {
        target.onOverlayCloseClicked();
      }
    });
  }

  /**
   * Drops every view reference, including BaseActivity's, so views are no longer held through
   * these fields. They must not be used afterwards.
   */
  public static void reset(com.taltator.android.mmd.presentation.view.activity.DayEditActivity target) {
    // Mirrors inject: the base toolbar is cleared first, then each field inject assigned; the
    // click listeners set in inject are left on the views.
    com.taltator.android.mmd.presentation.view.activity.BaseActivity$$ViewInjector.reset(target);
    target.snapshotView = null;
    target.morningList = null;
    target.afternoonList = null;
    target.eveningList = null;
    target.morningLabel = null;
    target.afternoonLabel = null;
    target.eveningLabel = null;
    target.frontPhotoView = null;
    target.frontPhotoBackView = null;
    target.contentLayout = null;
    target.searchLayout = null;
    target.searchEditText = null;
    target.leftButton = null;
    target.rightButton = null;
    target.searchResultsList = null;
    target.morningOverlay = null;
    target.afternoonOverlay = null;
    target.eveningOverlay = null;
    target.contentView = null;
    target.pageOverlay = null;
    target.overlayContentView = null;
    target.overlayBackView = null;
    target.cityNameView = null;
    target.cityIconView = null;
    target.citySubtitleView = null;
    target.purchaseButton = null;
    target.bundleButton = null;
    target.messageView = null;
    target.loadingView = null;
    target.shareFooterView = null;
    target.headerIconView = null;
    target.shareView = null;
  }
}
