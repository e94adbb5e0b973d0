package com.taltator.android.mmd.presentation.presenter;

import javax.inject.Inject;

/**
 * Opens what the settings rows stand for: the modal of a setting type, or the tutorial. It opens
 * them only while the settings screen is in front, between onStart and onStop.
 */
public class SettingsPresenter extends Presenter<Object> {

    private boolean active;

    @Inject
    public SettingsPresenter() { }

    public void start(String screenName) {
        checkViewAttached();
        this.screenName = screenName;
    }

    public void onStart() {
        active = true;
    }

    public void onStop() {
        active = false;
    }

    /**
     * Opens the modal that shows the document of this setting type (1 to 4).
     */
    public void setSettingType(int settingType) {
        if (active) {
            navigator.navigateToSetting(settingType);
        }
    }

    public void showTutorial() {
        if (active) {
            navigator.navigateToTutorial();
        }
    }
}
