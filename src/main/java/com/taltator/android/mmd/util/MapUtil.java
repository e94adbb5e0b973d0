package com.taltator.android.mmd.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.taltator.android.mmd.R;
import com.taltator.android.mmd.data.model.Place;

import java.util.List;

public final class MapUtil {

    private MapUtil() {
    }

    /**
     * The map pin (30dp x 41dp, its tip at the bottom centre) in the colour of the place's time of
     * day.
     */
    public static Bitmap getMarkerBitmap(Context context, Place place) {
        return SvgUtil.render(R.raw.ic_map_marker, LayoutUtil.dpToPx(context, 30), LayoutUtil.dpToPx(context, 41),
                0, 0, 0, 0, 0, Place.getBackgroundColorByType(context, place.getTimeOfDayType()), 0);
    }

    public static Drawable getMarkerDrawable(Context context, Place place) {
        return new BitmapDrawable(context.getResources(), getMarkerBitmap(context, place));
    }

    /**
     * The smallest bounds holding every place. No places give empty bounds at 0,0.
     */
    public static LatLngBounds computeBounds(List<Place> places) {
        if (places.isEmpty()) {
            return new LatLngBounds(new LatLng(0, 0), new LatLng(0, 0));
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (Place place : places) {
            builder.include(new LatLng(place.getLatitude(), place.getLongitude()));
        }
        return builder.build();
    }
}
