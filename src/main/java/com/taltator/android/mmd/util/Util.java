package com.taltator.android.mmd.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.Random;

/**
 * Small helpers for version checks, package info and the soft keyboard.
 */
public final class Util {

    /**
     * The application context, for the helpers that are called without one (SvgUtil, FontUtil,
     * TypefaceSpan). Set once by {@link #init(Context)} when the application starts.
     */
    static Context appContext;

    private Util() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * True when the device runs the given API level or a later one.
     */
    public static boolean isSdkAtLeast(int apiLevel) {
        return Build.VERSION.SDK_INT >= apiLevel;
    }

    /**
     * The app's version code, as stored with the push registration.
     */
    public static int getAppVersion(Context context) {
        return getPackageInfo(context).versionCode;
    }

    public static String getVersionName(Context context) {
        return getPackageInfo(context).versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed.
            throw new IllegalStateException("Could not read the package info", e);
        }
    }

    public static void showKeyboard(Context context, View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * A random number from min to max, both included.
     */
    public static int randomInt(Random random, int min, int max) {
        return min + random.nextInt(max - min + 1);
    }
}
