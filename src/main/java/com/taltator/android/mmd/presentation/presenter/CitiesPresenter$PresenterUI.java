package com.taltator.android.mmd.presentation.presenter;

import com.taltator.android.mmd.data.model.IAP;

import java.util.List;

/**
 * Callbacks that CitiesPresenter makes on its attached view.
 */
public interface CitiesPresenter$PresenterUI {
        void showIaps(List<IAP> iaps);

        void onCitiesUpdated();

        boolean isCacheStale();
}
