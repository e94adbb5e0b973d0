/*
 * Base class for the screen presenters: it holds the view, the screen name, the loading flag, and
 * the injected job manager and navigator that subclasses use to queue work and move between
 * screens.
 */
package com.taltator.android.mmd.presentation.presenter;

import com.taltator.android.mmd.interactor.InteractorManager;
import com.taltator.android.mmd.util.Navigator;

import javax.inject.Inject;

public abstract class Presenter<T> {

    @Inject InteractorManager interactorManager;
    @Inject Navigator navigator;

    protected T view;
    protected String screenName;
    protected boolean loading = false;

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setView(T view) {
        this.view = view;
    }

    /**
     * DayEditPresenter, DayPresenter, PlacePresenter and SettingsModalPresenter call this first in
     * start, so a missing setView fails at once rather than at the first view call.
     */
    protected void checkViewAttached() {
        if (view == null) {
            throw new IllegalArgumentException("Remember to set a view for this presenter");
        }
    }

}
