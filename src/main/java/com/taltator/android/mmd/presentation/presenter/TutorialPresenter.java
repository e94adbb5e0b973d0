package com.taltator.android.mmd.presentation.presenter;

import javax.inject.Inject;

/**
 * Presenter of the tutorial pager. The tutorial counts as seen once the user leaves it, by the
 * start button or by going back.
 */
public class TutorialPresenter extends Presenter<TutorialPresenter.View> {

    @Inject
    public TutorialPresenter() { }

    public void setTag(String tag) {
        this.screenName = tag;
    }

    public void resume() {
        checkViewAttached();
    }

    public void pause() {
        view.setTutorialSeen();
    }

    public interface View {

        void setTutorialSeen();

    }

}
