package com.taltator.android.mmd.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.ImageView;

import com.taltator.android.mmd.R;
import com.taltator.android.mmd.data.model.City;
import com.taltator.android.mmd.data.model.Day;
import com.taltator.android.mmd.data.model.Place;
import com.taltator.android.mmd.presentation.animation.TransitionBitmapContainer;
import com.taltator.android.mmd.presentation.animation.ViewScreenLocation;
import com.taltator.android.mmd.presentation.view.activity.DayChooserActivity;
import com.taltator.android.mmd.presentation.view.activity.DayEditActivity;
import com.taltator.android.mmd.presentation.view.activity.MapActivity;
import com.taltator.android.mmd.presentation.view.activity.MapAmazonActivity;
import com.taltator.android.mmd.presentation.view.activity.PlaceActivity;
import com.taltator.android.mmd.presentation.view.activity.SettingsActivity;
import com.taltator.android.mmd.presentation.view.activity.SettingsModalActivity;
import com.taltator.android.mmd.presentation.view.activity.TutorialActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Opens the app's screens. It lives as long as the application and starts each screen from the
 * activity in front (it follows the activities' lifecycle for that), so that screens opened for a
 * result report back to it. The request codes are the ones the callers' onActivityResult read.
 */
public class Navigator implements Application.ActivityLifecycleCallbacks {

    /** DayChooserActivity reloads its days and shows the last one. */
    static final int REQUEST_NEW_DAY = 1;
    /** DayChooserActivity reloads its days. */
    static final int REQUEST_EDIT_DAY = 2;
    /** DayEditActivity selects the place the place screen returns. */
    static final int REQUEST_PLACE = 3;

    private final Application application;
    private final TransitionBitmapContainer transitionContainer;
    private Activity currentActivity;

    public Navigator(Application application, TransitionBitmapContainer transitionContainer) {
        this.application = application;
        this.transitionContainer = transitionContainer;
        application.registerActivityLifecycleCallbacks(this);
    }

    /**
     * The city's day chooser.
     */
    public void navigateToCity(City city) {
        start(DayChooserActivity.newIntent(context(), city), -1, null);
    }

    /**
     * The tutorial, for a start on which it has not been seen yet.
     */
    public void navigateToTutorial() {
        start(TutorialActivity.createIntent(context()), -1, null);
    }

    /**
     * The settings screen, the next stop from the city list's menu tab.
     */
    public void navigateToSettings() {
        start(SettingsActivity.createIntent(context()), -1, null);
    }

    /**
     * The modal that shows the settings document of this type.
     */
    public void navigateToSetting(int settingType) {
        start(SettingsModalActivity.createIntent(context(), settingType), -1, null);
    }

    /**
     * The editor for a new day in the city; days tells whether the user already has some.
     */
    public void navigateToAddDay(City city, List<Day> days) {
        start(DayEditActivity.createIntent(context(), city, !ListUtil.isEmpty(days)), REQUEST_NEW_DAY, null);
    }

    public void navigateToDay(City city, Day day) {
        start(DayEditActivity.createIntentForDay(context(), city, day), REQUEST_EDIT_DAY, null);
    }

    /**
     * The place screen for the place at position in the tab's list. It starts from a picture of
     * placeImage (kept in the TransitionBitmapContainer under the position, pinned when no photo
     * has loaded), and the four views pair with the place screen's header views in the
     * shared-element transition.
     */
    public void navigateToPlace(City city, String tab, int position, ViewScreenLocation location, View placeImage,
            View placeName, View placeCategory, View detailsIcon) {
        Context context = context();
        transitionContainer.setBitmap(BitmapUtil.captureView(placeImage));
        transitionContainer.setIndex(position);
        transitionContainer.setPinned(!(placeImage instanceof ImageView) || ((ImageView) placeImage).getDrawable() == null);

        Bundle options = null;
        if (currentActivity != null) {
            List<Pair<View, String>> pairs = new ArrayList<>();
            addSharedElement(pairs, placeImage, R.string.transition_image);
            addSharedElement(pairs, placeName, R.string.transition_title);
            addSharedElement(pairs, placeCategory, R.string.transition_time_of_day);
            addSharedElement(pairs, detailsIcon, R.string.transition_title_shadow);
            options = ActivityOptionsCompat.makeSceneTransitionAnimation(currentActivity,
                    pairs.toArray(new Pair[pairs.size()])).toBundle();
        }
        start(PlaceActivity.createIntent(context, city, tab, position, location), REQUEST_PLACE, options);
    }

    private void addSharedElement(List<Pair<View, String>> pairs, View view, int nameResId) {
        if (view != null) {
            String name = application.getString(nameResId);
            ViewCompat.setTransitionName(view, name);
            pairs.add(Pair.create(view, name));
        }
    }

    public void navigateToMap(Place place, City city) {
        navigateToMap(Collections.singletonList(place), city);
    }

    /**
     * Amazon devices have no Google maps and get their own map screen. Directions are offered for
     * a single place.
     */
    public void navigateToMap(List<Place> places, City city) {
        if ("Amazon".equals(Build.MANUFACTURER)) {
            start(MapAmazonActivity.createIntent(context(), places, city), -1, null);
        } else {
            start(MapActivity.newIntent(context(), places, places.size() == 1, city), -1, null);
        }
    }

    private Context context() {
        return currentActivity != null ? currentActivity : application;
    }

    /**
     * From the activity in front, for a result when requestCode is 0 or more. Without one (no
     * screen open) the screen opens in a new task and no result comes back.
     */
    private void start(Intent intent, int requestCode, Bundle options) {
        if (currentActivity != null) {
            ActivityCompat.startActivityForResult(currentActivity, intent, requestCode, options);
        } else {
            application.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // The activity stays the one to start from until another one comes up.
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // As above.
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // Nothing to keep.
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
