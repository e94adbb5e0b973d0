/*
 * Shows one settings page, chosen by an integer setting type passed in the intent, as Markdown
 * text inside the modal. onCreate inflates the content view, reads the type, connects the injected
 * presenter, gives it the type and starts it under this class's tag. Settings events that carry
 * the same tag are handed to the presenter. The presenter calls showContent, which renders the
 * Markdown text with clickable links and hides the loading overlay. onResume and onPause start and
 * stop the presenter.
 */
package com.taltator.android.mmd.presentation.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.taltator.android.mmd.R;
import com.taltator.android.mmd.presentation.events.SettingsEvent;
import com.taltator.android.mmd.presentation.presenter.SettingsModalPresenter;
import com.taltator.android.mmd.util.MarkdownHelper;

import javax.inject.Inject;

public class SettingsModalActivity extends ModalActivity implements
        SettingsModalPresenter.PresenterUI {

    static final String TAG = SettingsModalActivity.class.getSimpleName();

    @Inject
    SettingsModalPresenter presenter;

    TextView textView;

    FrameLayout loadingLayout;

    /**
     * The setting type is stored under "extra:setting" and read back in onCreate.
     */
    public static Intent createIntent(Context context, int settingType) {
        Intent intent = new Intent(context, SettingsModalActivity.class);
        intent.putExtra("extra:setting", settingType);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContentView(R.layout.activity_settings_modal, true);
        // This expects extras created by createIntent; if the key is absent, getInt returns 0.
        int settingType = getIntent().getExtras().getInt("extra:setting");
        presenter.setView(this);
        presenter.setSettingType(settingType);
        // setView and setSettingType are called before start, so the presenter has its view and
        // type when it begins.
        presenter.start(TAG);

        analytics.trackSettingType(settingType);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onStop();
    }

    public void onEventMainThread(SettingsEvent event){
        // Only events whose tag equals this class's TAG, the same value given to presenter.start,
        // go to the presenter; TextUtils.equals also handles a null tag.
        if (TextUtils.equals(event.getTag(), TAG)) {
            presenter.onSettingsEvent(event);
        }
    }

    private void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void showContent(String text) {
        // The Markdown text is turned into a Spannable so that its formatting and links are kept.
        Spannable spannable = MarkdownHelper.markdownToSpannable(text);
        textView.setText(spannable);
        // LinkMovementMethod is needed for link spans in the text to respond to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // The loading overlay is hidden only after the content has been set, so it stays visible
        // until text arrives.
        hideLoading();
    }
}
