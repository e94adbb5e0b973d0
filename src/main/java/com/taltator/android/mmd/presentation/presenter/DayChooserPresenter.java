/*
 * Drives the day chooser for one city, which must be set with setCity before load, loadDays or
 * loadBlurredBackground. load fetches days through a job on first use and otherwise redisplays the
 * stored list. showDays refills that list, clears the loading flag and updates the view. deleteDay
 * queues a job that carries the day's position, and removeDay drops a day by its id.
 */
package com.taltator.android.mmd.presentation.presenter;

import android.graphics.Bitmap;

import com.taltator.android.mmd.data.model.City;
import com.taltator.android.mmd.data.model.Day;
import com.taltator.android.mmd.interactor.DeleteDayJob;
import com.taltator.android.mmd.interactor.GetBlurredBitmapByResourceIdJob;
import com.taltator.android.mmd.interactor.GetDaysJob;
import com.taltator.android.mmd.util.Constants;
import com.taltator.android.mmd.util.ListUtil;

import java.util.ArrayList;

import javax.inject.Inject;

public class DayChooserPresenter extends Presenter<DayChooserPresenter.PresenterUI> {

	private City city;
	private ArrayList<Day> days = new ArrayList<>();

	@Inject
	public DayChooserPresenter() {
	}

	public void load(String screenName) {
		checkViewAttached();

		this.screenName = screenName;
		// Only fetch when nothing is cached and no request is running
		if (!loading && ListUtil.isEmpty(days))
			loadDays();
		else
			showDays(new ArrayList<>(days));
	}

	public City getCity() {
		return city;
	}

	public void setCity(City city) {
		this.city = city;
	}

	public java.util.ArrayList<Day> getDays() {
		return days;
	}

	public void replaceDays(java.util.ArrayList<Day> days) {
		this.days.clear();
		this.days.addAll(days);
	}

	public int getDayCount() {
		return days.size();
	}

	public void loadDays() {
		loading = true;
		// Requires setCity first, because the job takes the city's id.
		interactorManager.addJob(new GetDaysJob(screenName, city.getId()));
	}

	public void showDays(java.util.ArrayList<Day> days) {
		loading = false;
		// The caller's list is copied in after clearing. load passes a copy of days, because
		// passing days itself would mean clearing also empties the argument, and addAll would then
		// add nothing.
		this.days.clear();
		this.days.addAll(days);
		view.onDaysUpdated();
		view.hideLoading();
	}

	public void removeDay(long dayId) {
		loading = false;
		// The match uses Day equality against a new Day built from the id.
		Day day = new Day(dayId);
		days.remove(day);
		view.onDaysUpdated();
	}

	public void showDayAt(int position) {
		view.showDayAt(position);
	}

	public void saveSelection() {
		navigator.navigateToAddDay(city, days);
	}

	public void deleteDay(int position) {
		// Positions at or past the list size are ignored, so a stale position queues nothing.
		if (position < days.size()) {
			Day day = days.get(position);
			interactorManager.addJob(new DeleteDayJob(screenName, day.getId(), day.getCityId(), position));
		}
	}

	public void loadBlurredBackground() {
		int resourceId = Constants.primaryIconResIds[getCity().getId()];
		interactorManager.addJob(new GetBlurredBitmapByResourceIdJob(resourceId, screenName));
	}

	public void showBlurredBitmap(Bitmap bitmap) {
		view.showBlurredBitmap(bitmap);
	}

	public boolean hasDays() {
		return days.size() > 0;
	}

	public interface PresenterUI {

		void showDayAt(int position);

		void showBlurredBitmap(Bitmap blurredBmp);

		void hideLoading();

		void onDaysUpdated();
	}
}
