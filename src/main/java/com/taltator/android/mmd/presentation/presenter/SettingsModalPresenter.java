/*
 * Loads one markdown document for a settings modal. setSettingType picks the document; start
 * resolves its path under Constants.baseUrl and queues a GetSettingJob. onSettingsEvent shows the
 * content and, for fresh content, queues a WriteSettingJob to the same path. setView and
 * setSettingType must be called before start.
 */
package com.taltator.android.mmd.presentation.presenter;

import com.taltator.android.mmd.interactor.GetSettingJob;
import com.taltator.android.mmd.interactor.WriteSettingJob;
import com.taltator.android.mmd.presentation.events.SettingsEvent;
import com.taltator.android.mmd.util.Constants;

import javax.inject.Inject;

public class SettingsModalPresenter extends Presenter<SettingsModalPresenter.PresenterUI> {

    /**
     * Kept after loadContent so that onSettingsEvent writes back to the same path that was read.
     */
    String contentPath;
    int settingType;

    @Inject
    public SettingsModalPresenter() { }

    public void start(String screenName) {
        checkViewAttached();
        this.screenName = screenName;
        loadContent();
    }

    public void onStart() { }

    public void onStop() { }

    public void loadContent() {
        // The setting type selects which document is loaded
        switch (settingType) {
            case 1:
                contentPath = Constants.baseUrl + "about_lonely_planet.md";
                break;
            case 2:
                contentPath = Constants.baseUrl + "privacy_statement.md";
                break;
            case 3:
                contentPath = Constants.baseUrl + "about_make_my_day.md";
                break;
            case 4:
                contentPath = Constants.baseUrl + "image_credits.md";
                break;
        }
        loading = true;
        interactorManager.addJob(new GetSettingJob(screenName, contentPath, settingType));
    }

    /**
     * Only a fresh event writes back, using the same contentPath. The loading flag is cleared
     * and the event's content is shown either way.
     */
    public void onSettingsEvent(SettingsEvent event) {
        if (event.isFresh()) {
            interactorManager.addJob(new WriteSettingJob(screenName, contentPath, event.getContent()));
        }
        loading = false;
        view.showContent(event.getContent());
    }

    public void setSettingType(int settingType) {
        this.settingType = settingType;
    }

    public interface PresenterUI {

        void showContent(String content);

    }

}
