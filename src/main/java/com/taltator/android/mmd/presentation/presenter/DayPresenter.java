/*
 * Loads and holds the places of one Day. loadPlaces sets loading and queues a GetDayPlacesJob, and
 * the result arrives through onPlacesLoaded, which clears the flag, appends the places and asks
 * the view to draw them. setDay must be called before start, because loadPlaces reads day.
 */
package com.taltator.android.mmd.presentation.presenter;

import com.taltator.android.mmd.data.model.City;
import com.taltator.android.mmd.data.model.Day;
import com.taltator.android.mmd.data.model.Place;
import com.taltator.android.mmd.interactor.GetDayPlacesJob;
import com.taltator.android.mmd.util.ListUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class DayPresenter extends Presenter<DayPresenter.PresenterUI> {

    private City city;
    private Day day;
    private List<Place> places = new ArrayList<>();

    @Inject
    public DayPresenter() { }

    /**
     * A fetch happens only when idle and empty. In any other case the places already held are
     * redrawn, and a running fetch keeps its loading flag.
     */
    public void start(String screenName) {
        checkViewAttached();
        this.screenName = screenName;

        if (!loading && ListUtil.isEmpty(places)) {
            loadPlaces();
        } else {
            view.showPlaces();
        }
    }

    public void setCity(City city) {
        this.city = city;
    }

    public void setDay(Day day) {
        this.day = day;
    }

    public List<Place> getPlaces() {
        return this.places;
    }

    public void navigateToDay() {
        // Passes the held city and day, which setCity and setDay must already have set.
        navigator.navigateToDay(city, day);
    }

    public void loadPlaces() {
        loading = true;
        interactorManager.addJob(new GetDayPlacesJob(screenName, day));
    }

    public void onPlacesLoaded(List<Place> placeList) {
        loading = false;
        // Appends rather than replaces; since start fetches only when the list is empty, it is
        // normally filled once.
        places.addAll(placeList);
        view.showPlaces();
    }

    public interface PresenterUI {

        void showPlaces();

    }

}
