/*
 * Displays the settings list, with the app version and rows whose clicks are handled here.
 * onCreate inflates the layout, binds views, fills in the version text, connects the injected
 * presenter to this view and starts it under this class's tag. onResume and onPause pass lifecycle
 * calls to the presenter. Four rows hand the presenter an integer setting type, one opens a
 * Helpshift conversation and one asks for the tutorial, and each click also records an analytics
 * event.
 */
package com.taltator.android.mmd.presentation.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.helpshift.Helpshift;
import com.taltator.android.mmd.R;
import com.taltator.android.mmd.presentation.presenter.SettingsPresenter;
import com.taltator.android.mmd.util.Util;

import javax.inject.Inject;

public class SettingsActivity extends BaseActivity {

    /**
     * This tag is passed to presenter.start.
     */
    static final String TAG = SettingsActivity.class.getSimpleName();

    @Inject
    SettingsPresenter presenter;

    TextView versionText;

    public static Intent createIntent(Context context) {
        return new Intent(context, SettingsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Views must be bound after setContentView, because the lookups search the inflated
        // layout, and before showVersion, which writes to versionText.
        ButterKnife.inject(this);
        showVersion();
        // The view is attached before start so the presenter has somewhere to deliver results once
        // it runs.
        presenter.setView(this);
        presenter.start(TAG);

        analytics.trackSettingsShown();
    }

    @Override
    public void onResume() {
        super.onResume();
        // presenter.onStart and onStop are paired with resume and pause, so the presenter is
        // active only while the screen is in the foreground.
        presenter.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onStop();
    }

    private void showVersion() {
        // version_format is expected to hold one placeholder for the version name.
        String text = String.format(getString(R.string.version_format),
                Util.getVersionName(this));
        versionText.setText(text);
    }

    // Click handlers below are bound in SettingsActivity$$ViewInjector.
    public void clickAboutLP() {
        // Setting types 1 to 4 stand for About LP, Privacy, About App and Image Credit, in that
        // order.
        presenter.setSettingType(1);
        analytics.trackAboutLp();
    }

    public void clickPrivacy() {
        presenter.setSettingType(2);
        analytics.trackPrivacy();
    }

    /**
     * Feedback opens Helpshift directly instead of going through the presenter.
     */
    public void clickFeedback() {
        Helpshift.showConversation(this);
        analytics.trackFeedback();
    }

    public void clickAboutApp() {
        presenter.setSettingType(3);
        analytics.trackAboutApp();
    }

    public void clickImageCredit() {
        presenter.setSettingType(4);
        analytics.trackImageCredit();
    }

    /**
     * The tutorial request is routed through the presenter.
     */
    public void clickTutorial() {
        presenter.showTutorial();
        analytics.trackTutorial();
    }
}
