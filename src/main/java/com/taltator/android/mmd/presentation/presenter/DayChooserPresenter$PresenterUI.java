package com.taltator.android.mmd.presentation.presenter;

import android.graphics.Bitmap;

/**
 * Callbacks that DayChooserPresenter makes on its attached view.
 */
public interface DayChooserPresenter$PresenterUI {

	void showDayAt(int position);

	void showBlurredBitmap(Bitmap blurredBmp);

	void showEmptyState();

	void onDaysUpdated();
}
