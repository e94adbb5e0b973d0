/*
 * Backs a screen of a city's places, optionally filtered by category, together with in-app
 * purchase offers. start redraws what is held, or, when idle and empty, queues a GetIapsByCityJob
 * (skipped if the city's id is in IAPCache) and a GetPlacesFromCityJob. Their results come back
 * through onIapsLoaded and onPlacesLoaded. A purchase arrives through onPurchaseReceived, which
 * adds the bought ids to IAPCache and sets purchasePending. setView and setCity must be called
 * before start, because loadIaps and loadPlaces read city.
 */
package com.taltator.android.mmd.presentation.presenter;

import android.graphics.Bitmap;

import com.taltator.android.mmd.app.vending.IabResult;
import com.taltator.android.mmd.data.cache.IAPCache;
import com.taltator.android.mmd.data.model.City;
import com.taltator.android.mmd.data.model.IAP;
import com.taltator.android.mmd.data.model.Place;
import com.taltator.android.mmd.interactor.GetBlurredBitmapJob;
import com.taltator.android.mmd.interactor.GetCitiesByIdListJob;
import com.taltator.android.mmd.interactor.GetIapsByCityJob;
import com.taltator.android.mmd.interactor.GetPlacesFromCityJob;
import com.taltator.android.mmd.util.ListUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class PlacePresenter extends Presenter<PlacePresenter.PresenterUI> {

    private String categoryFilter;
    private City city;
    private List<Place> places = new ArrayList<>();
    private boolean purchasePending = false;
    private List<IAP> iaps = new ArrayList<>();
    private int selectedPosition;

    @Inject
    public PlacePresenter() { }

    public void start(String screenName) {
        checkViewAttached();
        this.screenName = screenName;

        // Offers already held are redrawn even while places are still loading.
        refreshIaps();

        // While a fetch runs and the list is empty, neither branch runs, and drawing waits for
        // onPlacesLoaded.
        if (!loading && ListUtil.isEmpty(places)) {
            loadIaps();
            loadPlaces();
        } else if (!ListUtil.isEmpty(places)) {
            showPlaces();
        }

    }

    public void onStart() { }

    public void onStop() { }

    public void loadIaps() {
        // An id already in IAPCache, such as one added by onPurchaseReceived, skips the fetch.
        if (!IAPCache.containsProductId(city.getId())) {
            interactorManager.addJob(new GetIapsByCityJob(screenName, city.getId()));
        }
    }

    public void onIapsLoaded(List<IAP> iapList) {
        // Appends, so a second delivery of the same offers would be held twice; refreshIaps then
        // passes the whole list.
        this.iaps.addAll(iapList);
        view.showIapsReady();
        refreshIaps();
    }

    private void refreshIaps() {
        if (iaps.size() > 0) {
            view.showIaps(iaps);
        }
    }

    /**
     * Store details for the held options arrived. On success the purchase buttons are labelled
     * again; a failure is logged.
     */
    public void iapLoadComplete(List<IAP> iapList, IabResult result) {
        if (result.isSuccess()) {
            view.showIapsReady();
        } else {
            Timber.e(result.getMessage());
        }
    }

    /**
     * A bought option unlocks its cities: their ids go to IAPCache, the offer closes and the pages
     * redraw without the lock. The message is shown either way.
     */
    public void onPurchaseReceived(IAP iap, IabResult result, String message) {
        if (result.isSuccess()) {
            IAPCache.addProductIds(iap.getIds());
            purchasePending = true;
            view.hideBlurOverlay();
            view.refreshPlaces();
        }
        view.showPurchaseMessage(message);
    }

    public void loadCitiesForIap(IAP iap) {
        interactorManager.addJob(new GetCitiesByIdListJob(iap.getIds(), screenName));
    }

    /**
     * Joins names as prose: one city gives "Rome", two give "Rome & Paris", and three give "Rome,
     * Paris & Oslo". The first name takes no separator, middle names a comma and the last an
     * ampersand; an empty list shows "".
     */
    public void showCityNames(List<City> cities) {
        String names = "";
        for (int i = 0; i < cities.size(); i++) {
            if (i == 0) {
                names = names + cities.get(i).getName();
            } else if (i > 0 && i < cities.size() -1) {
                names = names + ", " + cities.get(i).getName();
            } else if (i == cities.size() -1) {
                names = names + " & " + cities.get(i).getName();
            }
        }
        view.showCityNames(names);
    }

    public void loadPlaces() {
        loading = true;
        // categoryFilter stays null unless setCategoryFilter was called, and it is passed to the
        // job as it is.
        interactorManager.addJob(new GetPlacesFromCityJob(city.getId(), categoryFilter, screenName));
    }

    public void onPlacesLoaded(List<Place> placeList) {
        loading = false;
        // Appends to what is held; because start fetches only while the list is empty, a normal
        // run fills it once.
        this.places.addAll(placeList);
        showPlaces();
    }

    public void showPlaces() {
        view.refreshPlaces();
        // selectedPosition is kept across start calls and passed to the view after the list
        // redraws.
        view.showSelectedPosition(selectedPosition);
    }

    public void showPlaceAt(int position) {
        // position must lie within places, because the list is indexed with it directly.
        view.showPlace(places.get(position));
    }

    public void blurBitmap(int index, Bitmap bitmap) {
        interactorManager.addJob(new GetBlurredBitmapJob(index, bitmap, screenName));
    }

    public void showBlurredBackground(int index, Bitmap bitmap) {
        // Only index 0 has a target here; a blurred bitmap for any other index is ignored.
        switch (index) {
            case 0:
                view.showBlurredBackground(bitmap);
                break;
        }
    }

    public void hideBlurOverlay() {
        view.hideBlurOverlay();
    }

    public void showNonBundleIap() {
        // Takes the first non-bundle offer in load order; if there is none, the view receives
        // null. showBundleIap does the same for bundles.
        IAP iap = null;
        for (IAP it : iaps) {
            if (!it.isBundle()) {
                iap = it;
                break;
            }
        }
        view.showIap(iap);
    }

    public void showBundleIap() {
        IAP iap = null;
        for (IAP it : iaps) {
            if (it.isBundle()) {
                iap = it;
                break;
            }
        }
        view.showIap(iap);
    }

    public int getCityId() {
        return city.getId();
    }

    public City getCity() {
        return city;
    }

    public void setCity(City city) {
        this.city = city;
    }

    public String getCategoryFilter() {
        return categoryFilter;
    }

    public void setCategoryFilter(String categoryFilter) {
        this.categoryFilter = categoryFilter;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public List<Place> getPlaces() {
        return this.places;
    }

    public boolean isPurchasePending() {
        return purchasePending;
    }

    public void setPurchasePending(boolean purchasePending) {
        this.purchasePending = purchasePending;
    }

    public List<IAP> getIaps() {
        return this.iaps;
    }

    public interface PresenterUI {

        void showPlace(Place place);

        void showIaps(List<IAP> iaps);

        void hideBlurOverlay();

        void refreshPlaces();

        void showSelectedPosition(int selectedPosition);

        void showBlurredBackground(Bitmap bitmap);

        void showCityNames(String cityNames);

        void showIap(IAP iap);

        void showIapsReady();

        void showPurchaseMessage(String message);
    }

}
