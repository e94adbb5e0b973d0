/*
 * Binds PlaceActivity's views and click handlers. inject first runs BaseActivity's binder, then
 * finds each id through the finder in source, casts the view to its field's type and stores it on
 * target. Six of the views also get a listener that forwards the click to one fixed PlaceActivity
 * method. reset clears the same fields, base fields first, so the two methods must list the same
 * fields to stay paired.
 */
package com.taltator.android.mmd.presentation.view.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltator.android.mmd.R;

/**
 * ButterKnife binder for PlaceActivity. Every lookup uses findRequiredView, so a layout missing any
 * of these ids fails at injection with the field named in the message. Clicks go through the
 * listener classes nested below.
 */
public class PlaceActivity$$ViewInjector {
  /**
   * Lookups run in order and the first missing id throws, so a failure partway leaves
   * BaseActivity's fields and every field bound before it set on target.
   */
  public static void inject(ButterKnife.Finder finder, final PlaceActivity target, Object source) {
    // Fields declared in BaseActivity are bound first.
    BaseActivity$$ViewInjector.inject(finder, target, source);
    // Each cast throws ClassCastException when the id belongs to a widget of another class, e.g. a
    // LinearLayout carrying flRoot.
    target.rootLayout = (FrameLayout) finder.findRequiredView(source, R.id.flRoot, "field 'flRoot'");
    target.imageContainer = (FrameLayout) finder.findRequiredView(source, R.id.flImageContainer, "field 'flImageContainer'");
    target.headerImage = (ImageView) finder.findRequiredView(source, R.id.ivHeaderImage, "field 'ivHeaderImage'");
    // Stored as a plain View with no cast, so any widget type may carry this id; the same holds
    // for the shadow view below.
    target.headerTitleView = finder.findRequiredView(source, R.id.vHeaderTitle, "field 'vHeaderTitle'");
    target.headerShadowView = finder.findRequiredView(source, R.id.vHeaderShadow, "field 'vHeaderShadow'");
    target.viewPager = (ViewPager) finder.findRequiredView(source, R.id.vpPlaces, "field 'vpPlaces'");
    target.infoContainer = (ViewGroup) finder.findRequiredView(source, R.id.llInfoContainer, "field 'llInfoContainer'");
    // Shared by the six lookups that both fill a field and take a listener; each view is stored in
    // its field before its listener is set.
    View view;
    // The message names both the field and the click method, so a layout without ibClose reports
    // both.
    view = finder.findRequiredView(source, R.id.ibClose, "field 'ibClose' and method 'onCloseClicked'");
    target.closeButton = (ImageButton) view;
    // The listener keeps a strong reference to target for as long as the button keeps the
    // listener.
    view.setOnClickListener(new CloseClickListener(target));
    view = finder.findRequiredView(source, R.id.ibNext, "field 'ibNext' and method 'showNextPlace'");
    target.nextButton = (ImageButton) view;
    view.setOnClickListener(new NextClickListener(target));
    view = finder.findRequiredView(source, R.id.ibPrevious, "field 'ibPrevious' and method 'showPreviousPlace'");
    target.previousButton = (ImageButton) view;
    view.setOnClickListener(new PreviousClickListener(target));
    target.timeOfDayView = (TextView) finder.findRequiredView(source, R.id.tvTimeOfDay, "field 'tvTimeOfDay'");
    // The overlay takes the clicks meant for the page below it.
    view = finder.findRequiredView(source, R.id.flBlurOverlay, "field 'flBlurOverlay' and method 'onBlurOverlayClicked'");
    target.blurOverlayView = view;
    view.setOnClickListener(new BlurOverlayClickListener(target));
    // Like the screenshot view below, kept as a plain View without a cast.
    target.blurBackgroundView = finder.findRequiredView(source, R.id.vBlurBackground, "field 'vBlurBackground'");
    target.screenshotView = finder.findRequiredView(source, R.id.flScreenshot, "field 'flScreenshot'");
    target.cityTitleView = (TextView) finder.findRequiredView(source, R.id.tvCityTitle, "field 'tvCityTitle'");
    // Each of the two purchase buttons gets its own listener class, so they reach different
    // activity methods.
    view = finder.findRequiredView(source, R.id.btIap, "field 'btIap' and method 'onIapClicked'");
    target.iapButton = (Button) view;
    view.setOnClickListener(new IapClickListener(target));
    view = finder.findRequiredView(source, R.id.btBundle, "field 'btBundle' and method 'onBundleClicked'");
    target.bundleButton = (Button) view;
    view.setOnClickListener(new BundleClickListener(target));
    target.cityNameView = (TextView) finder.findRequiredView(source, R.id.tvCityName, "field 'tvCityName'");
    target.errorMessageView = (TextView) finder.findRequiredView(source, R.id.tvErrorMessage, "field 'tvErrorMessage'");
    target.cityIconView = (ImageView) finder.findRequiredView(source, R.id.ivCityIcon, "field 'ivCityIcon'");
    // Typed as View, so any widget may carry pbLoading.
    target.loadingView = finder.findRequiredView(source, R.id.pbLoading, "field 'pbLoading'");
    target.iapOverlayView = finder.findRequiredView(source, R.id.vIapOverlay, "field 'vIapOverlay'");
    target.iapContentView = finder.findRequiredView(source, R.id.llIapContent, "field 'llIapContent'");
  }

  /**
   * Drops every view reference, including BaseActivity's. The click listeners stay attached to
   * their views.
   */
  public static void reset(PlaceActivity target) {
    // Clears BaseActivity's fields first, the same order in which inject binds them.
    BaseActivity$$ViewInjector.reset(target);
    target.rootLayout = null;
    target.imageContainer = null;
    target.headerImage = null;
    target.headerTitleView = null;
    target.headerShadowView = null;
    target.viewPager = null;
    target.infoContainer = null;
    target.closeButton = null;
    target.previousButton = null;
    target.nextButton = null;
    target.timeOfDayView = null;
    target.blurOverlayView = null;
    target.blurBackgroundView = null;
    target.screenshotView = null;
    target.cityTitleView = null;
    target.iapButton = null;
    target.bundleButton = null;
    target.cityNameView = null;
    target.errorMessageView = null;
    target.cityIconView = null;
    target.loadingView = null;
    target.iapOverlayView = null;
    target.iapContentView = null;
  }

  /**
   * Close button handler forwarding to onCloseClicked, which exits the screen.
   */
  static final class CloseClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; each inject call builds new listeners pointing at that call's target.
     */
    final PlaceActivity activity;
    CloseClickListener(PlaceActivity activity) {
      this.activity = activity;
    }

    /**
     * The clicked view is ignored; every listener class calls one fixed method on activity.
     */
    @Override
    public void onClick(View view) {
      activity.onCloseClicked();
    }
  }

  /**
   * Click handler moving the pager forward through showNextPlace.
   */
  static final class NextClickListener implements View.OnClickListener {
    final PlaceActivity activity;
    NextClickListener(PlaceActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(View view) {
      activity.showNextPlace();
    }
  }

  /**
   * Click handler moving the pager back through showPreviousPlace.
   */
  static final class PreviousClickListener implements View.OnClickListener {
    final PlaceActivity activity;
    PreviousClickListener(PlaceActivity activity) {
      this.activity = activity;
    }

    /**
     * Same shape as the other listeners; only the method called differs.
     */
    @Override
    public void onClick(View view) {
      activity.showPreviousPlace();
    }
  }

  /**
   * Click handler forwarding to onBlurOverlayClicked, whose body does nothing.
   */
  static final class BlurOverlayClickListener implements View.OnClickListener {
    final PlaceActivity activity;
    BlurOverlayClickListener(PlaceActivity activity) {
      this.activity = activity;
    }

    /**
     * Runs for every click on the blur overlay, as no other listener is set on it here.
     */
    @Override
    public void onClick(View view) {
      activity.onBlurOverlayClicked();
    }
  }

  /**
   * Click handler forwarding to onIapClicked, which requests the non-bundle IAP.
   */
  static final class IapClickListener implements View.OnClickListener {
    final PlaceActivity activity;
    IapClickListener(PlaceActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(View view) {
      activity.onIapClicked();
    }
  }

  /**
   * Click handler forwarding to onBundleClicked, which requests the bundle IAP.
   */
  static final class BundleClickListener implements View.OnClickListener {
    final PlaceActivity activity;
    BundleClickListener(PlaceActivity activity) {
      this.activity = activity;
    }

    /**
     * Kept apart from IapClickListener so the two buttons reach different activity methods.
     */
    @Override
    public void onClick(View view) {
      activity.onBundleClicked();
    }
  }
}
