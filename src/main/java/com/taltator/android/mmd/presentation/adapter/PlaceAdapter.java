/*
 * Shows places as an endless strip of screen-wide tiles. getCount reports Integer.MAX_VALUE,
 * getPlace maps any position onto the list by modulo, and getCenterPosition gives a start far from
 * both ends that lands on the first place. getView preloads the photos of the two neighbouring
 * places, then binds the tile through a tagged ViewHolder. The tile shows the name, a lock for
 * premium places of an unpurchased city, a placeholder coloured by time of day, the photo, and a
 * transit line with the destination underlined. The injected appContext is set by graph.inject in
 * the constructor, before any tile is bound.
 */
package com.taltator.android.mmd.presentation.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.taltator.android.mmd.R;
import com.taltator.android.mmd.data.cache.IAPCache;
import com.taltator.android.mmd.data.model.City;
import com.taltator.android.mmd.data.model.Place;
import com.taltator.android.mmd.data.model.Transit;
import com.taltator.android.mmd.module.ForApplication;
import com.taltator.android.mmd.presentation.view.custom.LPUnderlinedTextView;
import com.taltator.android.mmd.util.LayoutUtil;
import com.taltator.android.mmd.util.SvgUtil;
import com.taltator.android.mmd.util.Util;

import dagger.ObjectGraph;

import java.util.List;

import javax.inject.Inject;

public class PlaceAdapter extends ArrayAdapter {
    /**
     * Used for dp conversion, colours and strings while binding tiles.
     */
    @ForApplication @Inject Context appContext;

    /**
     * Integer.MAX_VALUE / 2, which is 1073741823, the middle of the endless position range.
     */
    private final int centerPosition = Integer.MAX_VALUE / 2;
    private int photoWidth;
    private LayoutInflater inflater;
    private List<Place> places;
    private City city;
    /**
     * False only when the adapter is built for the first three on Lollipop or later; the value is
     * shared by all tiles.
     */
    private boolean showTopBorder = true;

    public PlaceAdapter(Context context, List<Place> places, City city, ObjectGraph graph) {
        this(context, places, city, graph, false);
    }

    public PlaceAdapter(Context context, List<Place> places, City city, ObjectGraph graph, boolean isFirstThree) {
        super(context, R.layout.grid_item_place, places);
        graph.inject(this);

        inflater = LayoutInflater.from(context);
        this.places = places;

        photoWidth = LayoutUtil.getScreenWidth(context);
        this.city = city;

        if (isFirstThree && Util.isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            showTopBorder = false;
        }
    }

    // Endless list: positions wrap around the places
    @Override
    public int getCount() {
        return places.size() > 0 ? Integer.MAX_VALUE : 0;
    }

    @Override
    public Object getItem(int position) {
        return getPlace(position);
    }

    public int getPlaceCount() {
        return places.size();
    }

    public int getCenterPosition() {
        // Rounds the middle down to a multiple of the place count so the position maps to index 0.
        // With 4 places, 1073741823 % 4 is 3 and the result is 1073741820. With no places the
        // modulo throws ArithmeticException.
        return centerPosition - (centerPosition % places.size());
    }

    public Place getPlace(int position) {
        // Position 5 in a list of 3 gives index 2; an empty list gives null.
        return places.size() == 0 ? null : places.get(position % places.size());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Multiplying and dividing by 1000 leaves a screen-sized width unchanged, so the requested
        // box is square.
        int height = photoWidth * 1000 / 1000;
        Place place = getPlace(position);
        // Adding the size keeps position 0's left neighbour at the last place instead of index -1.
        Place placeLeft = getPlace(position + places.size() - 1);
        Place placeRight = getPlace(position + 1);

        // Preload the photos of the neighbouring places
        if (placeLeft != null) {
            // Uses the same URL, fit and size as the photo load below, so the later load matches
            // what was preloaded.
            Glide.with(getContext())
                    .load(placeLeft.getPhotoURL(1000, 1000))
                    .fitCenter()
                    .override(photoWidth, height)
                    .preload();
        }
        if (placeRight != null) {
            Glide.with(getContext())
                    .load(placeRight.getPhotoURL(1000, 1000))
                    .fitCenter()
                    .override(photoWidth, height)
                    .preload();
        }

        ViewHolder viewHolder;
        // A recycled view is reused only when its tag is a ViewHolder; otherwise a new tile is
        // inflated.
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.grid_item_place, parent, false);
            convertView.getLayoutParams().width = photoWidth;

            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }

        // Hides the border but never shows it again. That is enough because showTopBorder is the
        // same for every tile of this adapter.
        if (!showTopBorder) {
            viewHolder.topBorder.setVisibility(View.GONE);
        }

        if (place != null) {
            viewHolder.name.setText(place.getName());

            viewHolder.lockIcon.setImageBitmap(SvgUtil.getBitmap(R.raw.lock_small,
                    LayoutUtil.dpToPx(appContext, 9), LayoutUtil.dpToPx(appContext, 12), 0));

            // The lock shows only for a premium place whose city id is not among the product ids
            // in IAPCache.
            if (place.isPremium() && !IAPCache.containsProductId(city.getId())) {
                viewHolder.lockIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.lockIcon.setVisibility(View.GONE);
            }

            // Both placeholder colours follow the place's time of day.
            viewHolder.placeholder.setBackgroundColor(
                    Place.getPlaceholderBackgroundColorByType(appContext, place.getTimeOfDayType()));
            viewHolder.placeholder.setImageDrawable(SvgUtil.createColoredDrawable(R.raw.placeholder,
                    LayoutUtil.dpToPx(appContext, 40), LayoutUtil.dpToPx(appContext, 32), 0,
                    Place.getPlaceholderColorByType(appContext, place.getTimeOfDayType()),
                    appContext.getResources().getColor(R.color.placeholder_default_color_darker)));

            String url = place.getPhotoURL(1000, 1000);
            Glide.with(getContext())
                    .load(url)
                    .fitCenter()
                    .override(photoWidth, height)
                    .animate(android.R.anim.fade_in)
                    .into(viewHolder.photo);

            // Evening places hide the transit line; the others show it again on a recycled view.
            viewHolder.transitDuration.setVisibility(
                    TextUtils.equals(place.getTimeOfDayType(), "Evening") ? View.GONE : View.VISIBLE);

            if (place.getTransit() != null) {
                String transitDurationText = String.format(appContext.getString(R.string.place_transit_duration_and_name),
                        place.getTransit().getDuration(), place.getTransit().getToPlaceName());
                viewHolder.transitDuration.setUnderlineColor(getUnderlineColorByTime(place.getTimeOfDayType()));
                // Only the destination name at the end of the text is underlined
                int widthOfTransitText = LayoutUtil.getTextWidth(transitDurationText, viewHolder.transitDuration.getPaint());
                int widthOfToPlaceName = LayoutUtil.getTextWidth(place.getTransit().getToPlaceName(), viewHolder.transitDuration.getPaint());
                // The underline starts where the name starts: a 200 px text ending in a 60 px name
                // gives an offset of 140 px.
                viewHolder.transitDuration.setOffsetToUnderline(widthOfTransitText - widthOfToPlaceName);
                viewHolder.transitDuration.setText(transitDurationText);
                // The transit icon goes to the left of the text, or no icon when the type has
                // none.
                viewHolder.transitDuration.setCompoundDrawablesWithIntrinsicBounds(getTransitIcon(place.getTransit().getTransitType()), null, null, null);
            } else {
                // Clearing the text and icon keeps a recycled tile from showing another place's
                // transit.
                viewHolder.transitDuration.setText(null);
                viewHolder.transitDuration.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }

        return convertView;
    }

    /**
     * Returns an 18 dp square icon coloured with the accent and the Morning background colour, or
     * null when Transit has no icon for the type.
     */
    private Drawable getTransitIcon(String transitType) {
        Integer transitIconResId = Transit.getIconResourceForTransitType(transitType);

        if (transitIconResId != null) {
            return SvgUtil.createColoredDrawable(transitIconResId, LayoutUtil.dpToPx(appContext, 18),
                    LayoutUtil.dpToPx(appContext, 18), 0,
                    appContext.getResources().getColor(R.color.accent),
                    Place.getBackgroundColorByType(appContext, "Morning"));
        } else {
            return null;
        }
    }

    /**
     * Takes the underline colour from the next time of day's background: Morning gives Afternoon,
     * Afternoon gives Evening, and any other value also gives Evening. A null value makes the
     * string switch throw NullPointerException.
     */
    private int getUnderlineColorByTime(String timeOfDay) {
        int color;
        switch (timeOfDay) {
            case "Morning":
                color = Place.getBackgroundColorByType(appContext, "Afternoon");
            break;
            case "Afternoon":
                color = Place.getBackgroundColorByType(appContext, "Evening");
            break;
            default:
                color = Place.getBackgroundColorByType(appContext, "Evening");
        }
        return color;
    }

    static class ViewHolder {
        ImageView lockIcon;
        ImageView placeholder;
        ImageView photo;
        TextView name;
        LPUnderlinedTextView transitDuration;
        View topBorder;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
