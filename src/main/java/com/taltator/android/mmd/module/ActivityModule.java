/*
 * Supplies per-activity objects to a Dagger graph that extends the application graph. It provides
 * the Activity itself under two keys, the map fragment to show, and a LayoutInflater.Factory that
 * swaps stock text widgets for the app's own versions. Each ActivityModule holds one Activity, and
 * the graph built from it can inject every class listed in injects.
 */
package com.taltator.android.mmd.module;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.taltator.android.mmd.presentation.adapter.CityAdapter;
import com.taltator.android.mmd.presentation.adapter.DayPagerAdapter;
import com.taltator.android.mmd.presentation.adapter.PlaceAdapter;
import com.taltator.android.mmd.presentation.adapter.SearchAdapter;
import com.taltator.android.mmd.presentation.view.activity.CitiesActivity;
import com.taltator.android.mmd.presentation.view.activity.DayChooserActivity;
import com.taltator.android.mmd.presentation.view.activity.DayEditActivity;
import com.taltator.android.mmd.presentation.view.activity.MapActivity;
import com.taltator.android.mmd.presentation.view.activity.MapAmazonActivity;
import com.taltator.android.mmd.presentation.view.activity.PlaceActivity;
import com.taltator.android.mmd.presentation.view.activity.SettingsActivity;
import com.taltator.android.mmd.presentation.view.activity.SettingsModalActivity;
import com.taltator.android.mmd.presentation.view.activity.TutorialActivity;
import com.taltator.android.mmd.presentation.view.custom.LPButton;
import com.taltator.android.mmd.presentation.view.custom.LPEditText;
import com.taltator.android.mmd.presentation.view.custom.LPTextView;
import com.taltator.android.mmd.presentation.view.fragment.AddDayFragment;
import com.taltator.android.mmd.presentation.view.fragment.DayFragment;
import com.taltator.android.mmd.presentation.view.fragment.MapBaseFragment;
import com.taltator.android.mmd.presentation.view.fragment.MapGoogleFragment;
import com.taltator.android.mmd.presentation.view.fragment.MapOsmdroidFragment;
import com.taltator.android.mmd.presentation.view.fragment.PlaceFragment;
import com.taltator.android.mmd.presentation.view.fragment.Tutorial1Fragment;
import com.taltator.android.mmd.presentation.view.fragment.Tutorial2Fragment;
import com.taltator.android.mmd.presentation.view.fragment.Tutorial3Fragment;
import com.taltator.android.mmd.presentation.view.fragment.TutorialFragment;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * addsTo makes this graph an extension of the AppModule graph, so injected classes can also
 * receive application bindings. library = true stops unused provisions from being reported as
 * errors.
 */
@Module(
        addsTo = AppModule.class,
        injects = {
                CitiesActivity.class,
                CityAdapter.class,
                DayChooserActivity.class,
                DayPagerAdapter.class,
                DayFragment.class,
                AddDayFragment.class,
                DayEditActivity.class,
                PlaceAdapter.class,
                PlaceActivity.class,
                PlaceFragment.class,
                MapOsmdroidFragment.class,
                MapActivity.class,
                MapGoogleFragment.class,
                MapBaseFragment.class,
                MapAmazonActivity.class,
                SettingsActivity.class,
                SettingsModalActivity.class,
                SearchAdapter.class,
                TutorialActivity.class,
                TutorialFragment.class,
                Tutorial1Fragment.class,
                Tutorial2Fragment.class,
                Tutorial3Fragment.class
        },
        library = true
)
public class ActivityModule {

    // This activity is returned both as Activity and as the @ForActivity Context, so every
    // injection point gets this same instance.
    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    /**
     * Allow the activity context to be injected but require that it be annotated with
     * {@link ForActivity @ForActivity} to explicitly differentiate it from application context.
     */
    @Provides
    @Singleton
    @ForActivity
    Context providesActivityContext() {
        // Same object as providesActivity. The @ForActivity qualifier keeps it apart from the
        // application-level Context.
        return activity;
    }

    @Provides
    @Singleton
    Activity providesActivity() {
        return activity;
    }

    // Not @Singleton, so each request yields a new MapGoogleFragment and two injection points do
    // not share one fragment instance.
    @Provides
    MapBaseFragment providesMapBaseFragment() {
        return MapGoogleFragment.newInstance();
    }

    @Provides
    @Singleton
    public LayoutInflater.Factory getLayoutInflatorFactory() {
        // The inflater asks this factory first for each tag. Returning null leaves the view to the
        // inflater's normal creation path.
        return new LayoutInflater.Factory() {
            @Override
            public View onCreateView(String s, Context context, AttributeSet attributeSet) {
                // Only the bare tag names match, and TextUtils.equals also accepts a null name. A
                // fully qualified tag such as android.widget.TextView falls through to null.
                // Example: <Button> in a layout becomes an LPButton built with the same context
                // and attributes.
                if(TextUtils.equals(s, "TextView")) {
                    return new LPTextView(context, attributeSet);
                } else if(TextUtils.equals(s, "EditText")) {
                    return new LPEditText(context, attributeSet);
                } else if(TextUtils.equals(s, "Button")) {
                    return new LPButton(context, attributeSet);
                }
                // Any other tag, such as ImageView, gets null and is inflated as usual.
                return null;
            }
        };
    }

}
