/*
 * Binds the settings screen's views for a SettingsActivity. It first delegates to the BaseActivity
 * injector so the inherited views are bound, then looks up the version text field and six tappable
 * rows. Each row gets its own small listener class that holds the activity and forwards the click
 * to one of its public click methods, so a click calls a method instead of going through a generic
 * handler. Every lookup uses findRequiredView, so a missing id fails during binding, with the
 * description naming the field or method. reset clears the inherited views and the one stored
 * field; the listeners stay attached to their views.
 */
package com.taltator.android.mmd.presentation.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltator.android.mmd.R;

public class SettingsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SettingsActivity target, Object source) {
    // Base-class views are bound first, so subclass lookups can rely on them.
    BaseActivity$$ViewInjector.inject(finder, target, source);

    View view;
    // This is the only view kept as a field; the other rows are used only to attach a listener.
    view = finder.findRequiredView(source, R.id.tvVersion, "field 'tvVersion'");
    target.versionText = (TextView) view;
    // Each row is looked up and gets a listener right away, without being stored on the activity.
    view = finder.findRequiredView(source, R.id.tvAboutLP, "method 'clickAboutLP'");
    view.setOnClickListener(
      new AboutLpClickListener(target)
    );
    view = finder.findRequiredView(source, R.id.tvPrivacy, "method 'clickPrivacy'");
    view.setOnClickListener(
      new PrivacyClickListener(target)
    );
    view = finder.findRequiredView(source, R.id.tvFeedback, "method 'clickFeedback'");
    view.setOnClickListener(
      new FeedbackClickListener(target)
    );
    view = finder.findRequiredView(source, R.id.tvAboutApp, "method 'clickAboutApp'");
    view.setOnClickListener(
      new AboutAppClickListener(target)
    );
    view = finder.findRequiredView(source, R.id.tvImageCredit, "method 'clickImageCredit'");
    view.setOnClickListener(
      new ImageCreditClickListener(target)
    );
    view = finder.findRequiredView(source, R.id.tvTutorial, "method 'clickTutorial'");
    view.setOnClickListener(
      new TutorialClickListener(target)
    );
  }

  public static void reset(SettingsActivity target) {
    // Only versionText is cleared here, because the clickable rows were never stored on the
    // target.
    BaseActivity$$ViewInjector.reset(target);

    target.versionText = null;
  }

  /**
   * Each listener keeps a strong reference to the activity for as long as its view holds it, and
   * forwards the click with no arguments.
   */
  static final class AboutLpClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    AboutLpClickListener(SettingsActivity activity) {
      this.activity = activity;
    }

    @Override public void onClick(View view) {
      activity.clickAboutLP();
    }
  }

  /**
   * Forwards a click to clickPrivacy.
   */
  static final class PrivacyClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    PrivacyClickListener(SettingsActivity activity) {
      this.activity = activity;
    }

    @Override public void onClick(View view) {
      activity.clickPrivacy();
    }
  }

  /**
   * Forwards a click to clickFeedback.
   */
  static final class FeedbackClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    FeedbackClickListener(SettingsActivity activity) {
      this.activity = activity;
    }

    @Override public void onClick(View view) {
      activity.clickFeedback();
    }
  }

  /**
   * Forwards a click to clickAboutApp.
   */
  static final class AboutAppClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    AboutAppClickListener(SettingsActivity activity) {
      this.activity = activity;
    }

    @Override public void onClick(View view) {
      activity.clickAboutApp();
    }
  }

  /**
   * Forwards a click to clickImageCredit.
   */
  static final class ImageCreditClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    ImageCreditClickListener(SettingsActivity activity) {
      this.activity = activity;
    }

    @Override public void onClick(View view) {
      activity.clickImageCredit();
    }
  }

  /**
   * Forwards a click to clickTutorial.
   */
  static final class TutorialClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    TutorialClickListener(SettingsActivity activity) {
      this.activity = activity;
    }

    @Override public void onClick(View view) {
      activity.clickTutorial();
    }
  }
}
