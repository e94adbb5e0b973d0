/*
 * Each public track method turns one user action into a fixed event name plus optional details and
 * hands them to log, which builds a single line and writes it at info level through Timber. The
 * class has no fields, so its methods keep no state and can be called in any order from any
 * screen.
 */
package com.taltator.android.mmd.util;

import com.taltator.android.mmd.data.model.Day;

import timber.log.Timber;

/**
 * The app's usage events. No outside analytics service is used: each event is written to the log
 * as "event: name (details)".
 */
public class MmdAnalytics {

    /**
     * Details are joined with ", " inside parentheses, and without details the bare name is
     * written: log("city selected", "Lyon") gives "event: city selected (Lyon)", while log("day
     * deleted") gives "event: day deleted". A null detail is appended as the text "null".
     */
    private void log(String event, Object... details) {
        StringBuilder text = new StringBuilder("event: ").append(event);
        if (details.length > 0) {
            text.append(" (");
            for (int i = 0; i < details.length; i++) {
                text.append(i > 0 ? ", " : "").append(details[i]);
            }
            text.append(')');
        }
        // The built line goes in as an argument to "%s" rather than as the format string, so a '%'
        // inside a detail is not read as a format specifier.
        Timber.i("%s", text);
    }

    public void trackAppOpened() {
        log("app opened");
    }

    public void trackCitySelected(String cityName) {
        log("city selected", cityName);
    }

    public void trackMenuTabClicked() {
        log("menu tab clicked");
    }

    /**
     * The tutorial screen was shown.
     */
    public void trackTutorialShown() {
        log("tutorial shown");
    }

    /**
     * The settings screen was shown.
     */
    public void trackSettingsShown() {
        log("settings shown");
    }

    public void trackAboutLp() {
        log("settings: about the guide publisher");
    }

    public void trackPrivacy() {
        log("settings: privacy");
    }

    public void trackFeedback() {
        log("settings: feedback");
    }

    public void trackAboutApp() {
        log("settings: about the app");
    }

    public void trackImageCredit() {
        log("settings: image credits");
    }

    public void trackTutorial() {
        log("settings: tutorial");
    }

    public void trackSettingType(int settingType) {
        // The type is logged as its bare number, not as a name.
        log("setting document shown", settingType);
    }

    public void trackDayChooserOpened(String cityName) {
        log("day chooser opened", cityName);
    }

    public void trackAddDayClicked(String cityName) {
        log("add day clicked", cityName);
    }

    public void trackDeleteDayClicked() {
        log("delete day clicked");
    }

    public void trackDeleteDayCancelled() {
        log("delete day cancelled");
    }

    public void trackDayDeleted() {
        log("day deleted");
    }

    public void trackDayOpened() {
        log("day opened");
    }

    public void trackEditDay(boolean newDay, String cityName) {
        // One method covers both cases; newDay only picks which of the two event names is written.
        log(newDay ? "new day started" : "day edit started", cityName);
    }

    public void trackDoneClicked(String cityName) {
        log("done clicked", cityName);
    }

    public void trackDaySaved(String cityName) {
        log("day saved", cityName);
    }

    public void trackDay(Day day) {
        // The detail is whatever Day's toString returns, since StringBuilder appends objects
        // through String.valueOf.
        log("day", day);
    }

    /**
     * The map was asked for from a day or a place, named by the argument.
     */
    public void trackMapOpened(String name) {
        log("map clicked", name);
    }

    /**
     * The map screen opened, for a whole day (several places) or for one place.
     */
    public void trackMapOpened(boolean dayMap, String cityName) {
        // This overload differs from the String-only one by its boolean, which picks between the
        // day-map and place-map event names.
        log(dayMap ? "day map opened" : "place map opened", cityName);
    }

    public void trackDirectionsClicked(String placeName) {
        log("directions clicked", placeName);
    }

    public void trackMyLocationClick() {
        log("my location clicked");
    }

    public void trackCityScreen(String cityName) {
        log("place screen opened", cityName);
    }

    public void trackCloseClicked() {
        log("place close clicked");
    }

    public void trackPreviousClicked() {
        log("previous place clicked");
    }

    public void trackNextClicked() {
        log("next place clicked");
    }
}
