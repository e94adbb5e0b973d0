/*
 * Drives the city list screen through an attached view and the inherited job queue and navigator.
 * load records the screen name, may open the tutorial and queues the image-url job. On first use
 * it also queues the cities, unlock and IAP jobs. loadCities sets the inherited loading flag, and
 * showCities clears it, stores a copy of the cities and tells the view to redraw. The stored
 * cityId is what saveBookUnlock records.
 */
package com.taltator.android.mmd.presentation.presenter;

import com.taltator.android.mmd.data.cache.IAPCache;
import com.taltator.android.mmd.data.model.City;
import com.taltator.android.mmd.data.model.IAP;
import com.taltator.android.mmd.interactor.GetBookUnlockJob;
import com.taltator.android.mmd.interactor.GetCitiesJob;
import com.taltator.android.mmd.interactor.GetIapsJob;
import com.taltator.android.mmd.interactor.GetImagesUrlJob;
import com.taltator.android.mmd.interactor.GetTwitterShareTextJob;
import com.taltator.android.mmd.interactor.SaveBookUnlockJob;
import com.taltator.android.mmd.util.ListUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CitiesPresenter extends Presenter<CitiesPresenter.PresenterUI> {

    /**
     * This is an owned list that showCities refills in place. getCities hands out this same list,
     * so the view sees updates without needing a new reference.
     */
    private List<City> cities = new ArrayList<>();
    /**
     * Set by setCityId before saveBookUnlock; it defaults to 0.
     */
    private int cityId;

    @Inject
    public CitiesPresenter() {
    }

    public void onStart() {

    }

    public void onStop() {

    }

    /**
     * Needs an attached view. The tutorial check and the image-url job run on every call.
     * Cities, unlock state and IAPs are fetched only on the first load.
     */
    public void load(String screenName) {
        checkViewAttached();

        // Stored before any job is queued, because loadIaps, loadCities and loadTwitterShareText
        // pass it to their jobs.
        this.screenName = screenName;
        showTutorialIfPending();
        loadImageUrls();
        // Only fetch when nothing is cached and no request is running
        if (!loading && ListUtil.isEmpty(cities)) {
            loadCities();
            loadBookUnlock();
            loadIaps();
        } else {
            // Also reached while a fetch is pending, and then it shows the current, possibly
            // empty, list and leaves the loading flag set.
            view.onCitiesUpdated();
        }
    }

    private void loadImageUrls() {
        interactorManager.addJob(new GetImagesUrlJob());
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void selectCity(City city) {
        navigator.navigateToCity(city);
    }

    private void showTutorialIfPending() {
        if (view.isTutorialPending()) {
            navigator.navigateToTutorial();
        }
    }

    public void loadIaps() {
        interactorManager.addJob(new GetIapsJob(screenName));
    }

    public void loadBookUnlock() {
        interactorManager.addJob(new GetBookUnlockJob());
    }

    public void showIaps(List<IAP> iaps) {
        view.showIaps(iaps);
    }

    public void loadCities() {
        loading = true;
        interactorManager.addJob(new GetCitiesJob(screenName));
    }

    public void loadTwitterShareText() {
        interactorManager.addJob(new GetTwitterShareTextJob(screenName));
    }

    public void showCities(List<City> cities) {
        loading = false;
        // Clearing and then copying keeps the same list object and drops old entries. For example,
        // reloading three cities after five leaves exactly three.
        this.cities.clear();
        this.cities.addAll(cities);

        view.onCitiesUpdated();
    }
    
    public void navigateToSettings() {
        navigator.navigateToSettings();
    }

    public void saveBookUnlock() {
        // The cache is updated first, so it holds the id even before the queued save job runs.
        IAPCache.addProductId(cityId);
        interactorManager.addJob(new SaveBookUnlockJob(cityId));
    }

    public List<City> getCities() {
        return cities;
    }

    public interface PresenterUI {
        void showIaps(List<IAP> iaps);

        void onCitiesUpdated();

        boolean isTutorialPending();
    }
}
