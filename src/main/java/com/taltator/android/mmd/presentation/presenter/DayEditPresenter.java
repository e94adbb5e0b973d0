/*
 * Backs the editing of one Day across three tabs, Morning, Afternoon and Evening, each with its
 * own place list and selected index, plus place search, purchase offers and saving. start redraws
 * the places already held, or queues the offer and place fetches when it is idle and every list is
 * empty. onPlacesLoaded fills the lists, and showPlaces then queues the transit durations, which
 * come back through applyTransits. The indices set by setPosition pick which place of each tab
 * openMap and applyTransits use. setView, setCity and setDay must be called before start, because
 * the fetches read city and day.
 */
package com.taltator.android.mmd.presentation.presenter;

import android.graphics.Bitmap;
import android.view.View;

import com.taltator.android.mmd.data.cache.IAPCache;
import com.taltator.android.mmd.data.model.City;
import com.taltator.android.mmd.data.model.Day;
import com.taltator.android.mmd.data.model.IAP;
import com.taltator.android.mmd.data.model.Place;
import com.taltator.android.mmd.data.model.Transit;
import com.taltator.android.mmd.interactor.GetBlurredBitmapJob;
import com.taltator.android.mmd.interactor.GetCitiesByIdListJob;
import com.taltator.android.mmd.interactor.GetIapsByCityJob;
import com.taltator.android.mmd.interactor.GetPlacesFromCityJob;
import com.taltator.android.mmd.interactor.GetTransitDurations;
import com.taltator.android.mmd.interactor.SaveDayJob;
import com.taltator.android.mmd.interactor.SearchPlacesByCityJob;
import com.taltator.android.mmd.presentation.animation.ViewScreenLocation;
import com.taltator.android.mmd.util.ListUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class DayEditPresenter extends Presenter<DayEditPresenter.PresenterUI> {

    private City city;
    private Day day;

    /**
     * Selected position per tab, written by setPosition. Each must stay within its list's size,
     * because openMap and applyTransits index the lists with it directly.
     */
    private int morningIndex = 0;
    private int afternoonIndex = 0;
    private int eveningIndex = 0;

    private List<Place> morningPlaces = new ArrayList<>();
    private List<Place> afternoonPlaces = new ArrayList<>();
    private List<Place> eveningPlaces = new ArrayList<>();

    /**
     * Replaced whole on each search result, unlike the three place lists, which are appended to.
     */
    private List<Place> searchResults = new ArrayList<>();
    private List<IAP> iaps = new ArrayList<>();

    /**
     * Changed only through setPurchasePending here; saveDay reads it together with IAPCache.
     */
    private boolean purchasePending = false;

    @Inject
    public DayEditPresenter() {
    }

    public void start(String screenName) {
        checkViewAttached();
        this.screenName = screenName;
        // Offers already held are redrawn before deciding whether to fetch.
        refreshIaps();

        // A fetch starts only when none is running and all three tabs are empty; a single
        // non-empty tab is enough to redraw instead. If a fetch is running and the lists are
        // empty, neither branch runs and the redraw is left to onPlacesLoaded.
        if (!loading && ListUtil.isEmpty(morningPlaces) && ListUtil.isEmpty(afternoonPlaces) &&
                ListUtil.isEmpty(eveningPlaces)) {
            loadIaps();
            loadPlaces();
        } else if (!ListUtil.isEmpty(morningPlaces) || !ListUtil.isEmpty(afternoonPlaces) ||
                !ListUtil.isEmpty(eveningPlaces)) {
            showPlaces();
        }
    }

    public void onStart() { }

    public void onStop() { }

    public City getCity() {
        return city;
    }

    public void setCity(City city) {
        this.city = city;
    }

    public Day getDay() {
        return day;
    }

    public void setDay(Day day) {
        this.day = day;
    }

    public void setPosition(String tab, int position) {
        // Tab names must match these labels exactly; any other string is ignored here, and
        // getPosition returns -1 for it.
        switch (tab) {
            case "Morning":
                morningIndex = position;
                break;
            case "Afternoon":
                afternoonIndex = position;
                break;
            case "Evening":
                eveningIndex = position;
                break;
        }
    }

    public int getPosition(String tab) {
        // Stays -1 for an unknown tab name.
        int position = -1;
        switch (tab) {
            case "Morning":
                position = morningIndex;
                break;
            case "Afternoon":
                position = afternoonIndex;
                break;
            case "Evening":
                position = eveningIndex;
                break;
        }
        return position;
    }

    public List<Place> getMorningPlaces() {
        return morningPlaces;
    }

    public List<Place> getAfternoonPlaces() {
        return afternoonPlaces;
    }

    public List<Place> getEveningPlaces() {
        return eveningPlaces;
    }

    public List<IAP> getIaps() {
        return iaps;
    }

    public List<Place> getSearchResults() {
        return searchResults;
    }

    public boolean isPurchasePending() {
        return purchasePending;
    }

    public void setPurchasePending(boolean purchasePending) {
        this.purchasePending = purchasePending;
    }

    public void loadIaps() {
        // When the city's id is already in IAPCache, no offers are fetched.
        if (!IAPCache.containsProductId(city.getId())) {
            interactorManager.addJob(new GetIapsByCityJob(screenName, city.getId()));
        }
    }

    public void onIapsLoaded(List<IAP> iapList) {
        // Appends to the held offers; refreshIaps then passes the whole list to the view.
        this.iaps.addAll(iapList);
        view.showIapsReady();
        refreshIaps();
    }

    public void loadCitiesForIap(IAP iap) {
        interactorManager.addJob(new GetCitiesByIdListJob(iap.getIds(), screenName));
    }

    /**
     * Builds prose such as "Rome, Paris & Oslo" from three cities: index 0 takes the name alone,
     * middle indices get a comma and the last gets an ampersand. One city gives just its name, and
     * an empty list gives "".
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

    public void refreshIaps() {
        // The view is called only when there is something to show, so an empty list leaves
        // whatever it last displayed.
        if (iaps.size() > 0) {
            view.showIaps(iaps);
        }
    }

    /**
     * Billing errors are only logged.
     */
    public void reportIabError(String message) {
        Timber.e(message);
    }

    public void loadPlaces() {
        // Set before queuing so that a start during the fetch sees loading and does not queue a
        // second one.
        loading = true;
        // Uses the day's own city id, not the city field.
        interactorManager.addJob(new GetPlacesFromCityJob(day.getCityId(), screenName));
    }

    public void onPlacesLoaded(List<Place> morningPlaces,
                               List<Place> afternoonPlaces, List<Place> eveningPlaces) {
        loading = false;
        // Appends to the held lists; because start fetches only when all three are empty, they are
        // normally filled once.
        this.morningPlaces.addAll(morningPlaces);
        this.afternoonPlaces.addAll(afternoonPlaces);
        this.eveningPlaces.addAll(eveningPlaces);
        showPlaces();
    }

    public void showPlaces() {
        // Redraws the lists, then the day, then queues GetTransitDurations for that day.
        view.refreshPlaceLists();
        view.showDayPlaces(day);
        loadTransitDurations();
    }

    public void navigateToPlace(String tab, int position, ViewScreenLocation location,
                                View placeImage, View placeName, View placeCategory, View detailsIcon) {
        navigator.navigateToPlace(city, tab, position, location, placeImage, placeName, placeCategory, detailsIcon);
    }

    public void openMap() {
        // The map opens only when all three tabs hold places; otherwise the call does nothing.
        // Each tab's selected place joins the route, in tab order, only if it has geo data. If
        // none does, the view shows a message instead.
        if (morningPlaces.size() > 0 && afternoonPlaces.size() > 0 && eveningPlaces.size() > 0) {
            List<Place> places = new ArrayList<>();
            if (morningPlaces.get(morningIndex) != null &&
                    morningPlaces.get(morningIndex).getGeoData() != null) {
                places.add(morningPlaces.get(morningIndex));
            }
            if (afternoonPlaces.get(afternoonIndex) != null &&
                    afternoonPlaces.get(afternoonIndex).getGeoData() != null) {
                places.add(afternoonPlaces.get(afternoonIndex));
            }
            if (eveningPlaces.get(eveningIndex) != null &&
                    eveningPlaces.get(eveningIndex).getGeoData() != null) {
                places.add(eveningPlaces.get(eveningIndex));
            }
            if (places.size() == 0) {
                view.showNoPlacesMessage();
            } else {
                navigator.navigateToMap(places, city);
            }
        }
    }

    public void showSearch() {
        view.showSearch();
    }

    public void hideSearch() {
        view.hideSearch();
    }

    public void hidePageOverlay() {
        view.hidePageOverlay();
    }

    public void searchPlaces(String query) {
        if (query.length() > 0) {
            interactorManager.addJob(new SearchPlacesByCityJob(screenName, query, city.getId()));
        } else {
            // An empty query clears the results instead of searching
            onSearchResultsLoaded(new ArrayList<Place>());
        }
    }

    public void onSearchResultsLoaded(List<Place> places) {
        // Clearing first makes each result set replace the previous one instead of adding to it.
        searchResults.clear();
        searchResults.addAll(places);
        view.showSearchResults();
    }

    public void showPlace(Place place) {
        view.showPlace(place);
    }

    public void saveDay() {
        // While a purchase is pending and the city's id is not in IAPCache, the view jumps to tab
        // 1, the purchase offer, and nothing is saved.
        if (purchasePending && !IAPCache.containsProductId(city.getId())) {
            view.showTab(1);
        } else {
            // The day is shown before the save job is queued.
            view.showDay(day);
            interactorManager.addJob(new SaveDayJob(day, screenName));
        }
    }

    public void showConfirmation() {
        view.showTab(0);
    }

    public void loadTransitDurations() {
        view.showDay(day);
        interactorManager.addJob(new GetTransitDurations(day, screenName));
    }

    public void applyTransits(Transit transit1, Transit transit2) {
        // transit1 runs from the selected morning place to an afternoon place. Its destination
        // name is found by matching a Place built from the destination id against the afternoon
        // list with indexOf, and the transit is then attached to the selected morning place.
        // transit2 does the same from afternoon to evening. The destination must be in that list,
        // since the index found is used directly.
        if (transit1 != null) {
            transit1.setToPlaceName(
                    afternoonPlaces.get(afternoonPlaces.indexOf(new Place(transit1.getToPlaceId()))).getName());
            if (morningPlaces.get(morningIndex) != null) {
                morningPlaces.get(morningIndex).setTransit(transit1);
            }
        }

        if (transit2 != null) {
            transit2.setToPlaceName(
                    eveningPlaces.get(eveningPlaces.indexOf(new Place(transit2.getToPlaceId()))).getName());
            if (afternoonPlaces.get(afternoonIndex) != null) {
                afternoonPlaces.get(afternoonIndex).setTransit(transit2);
            }
        }

        view.showTransits();
    }

    public void blurBitmap(int index, Bitmap bitmap) {
        interactorManager.addJob(new GetBlurredBitmapJob(index, bitmap, screenName));
    }

    public void showBlurredBitmap(int index, Bitmap bitmap) {
        // Index 0 goes to the primary blur and 1 to the secondary; any other index is dropped.
        switch (index) {
            case 0:
                view.showPrimaryBlur(bitmap);
                break;
            case 1:
                view.showSecondaryBlur(bitmap);
                break;
        }
    }

    public void showNonBundleIap() {
        // Takes the first non-bundle offer in load order, or null if there is none; showBundleIap
        // does the same for bundles.
        IAP iap = null;
        for (IAP possibleIap : iaps) {
            if (!possibleIap.isBundle()) {
                iap = possibleIap;
                break;
            }
        }
        view.showIap(iap);
    }

    public void showBundleIap() {
        IAP iap = null;
        for (IAP possibleIap : iaps) {
            if (possibleIap.isBundle()) {
                iap = possibleIap;
                break;
            }
        }
        view.showIap(iap);
    }

    /**
     * The screen side: the presenter only calls these methods and never reads a value back from
     * the view.
     */
    public interface PresenterUI {

        void showDayPlaces(Day day);

        void hidePageOverlay();

        void refreshPlaceLists();

        void showSearch();

        void hideSearch();

        void showSearchResults();

        void showPlace(Place place);

        void showPrimaryBlur(Bitmap bitmap);

        void showSecondaryBlur(Bitmap bitmap);

        void showIaps(List<IAP> iapList);

        void showCityNames(String cities);

        void showIap(IAP iap);

        void showTransits();

        void showTab(int position);

        void showDay(Day day);

        void showIapsReady();

        void showNoPlacesMessage();

    }

}
