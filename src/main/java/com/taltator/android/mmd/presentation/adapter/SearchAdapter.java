/*
 * Shows places in a search dropdown, reusing rows through a ViewHolder kept as the view tag. Each
 * row shows the name, a bar coloured by the place's time of day, and a square photo with 4 dp
 * rounded corners sized from the dropdown row height. Under the photo sit a background and a
 * placeholder icon tinted by the same time of day.
 */
package com.taltator.android.mmd.presentation.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.taltator.android.mmd.R;
import com.taltator.android.mmd.data.model.Place;
import com.taltator.android.mmd.util.LayoutUtil;
import com.taltator.android.mmd.util.SvgUtil;
import com.taltator.android.mmd.util.transforms.RoundedTransformation;

import dagger.ObjectGraph;

import java.util.List;

public class SearchAdapter extends ArrayAdapter<Place> {
    private LayoutInflater inflater;

    public SearchAdapter(Context context, List<Place> items, ObjectGraph graph) {
        super(context, 0, items);

        graph.inject(this);

        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView != null) {
            // Any non-null convertView is taken to carry a ViewHolder tag, which holds when every
            // row comes from this method.
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.list_item_place, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }

        Place place = getItem(position);
        viewHolder.title.setText(place.getName());
        // The type bar and the photo background both take their colour from the time of day. The
        // cast below needs the photo view's background to be a GradientDrawable, whose fill is
        // recoloured on every bind.
        viewHolder.typeIndicator.setBackgroundColor(
                Place.getBackgroundColorByType(getContext(), place.getTimeOfDayType()));
        ((GradientDrawable) viewHolder.photo.getBackground()).setColor(
                Place.getPlaceholderBackgroundColorByType(getContext(), place.getTimeOfDayType()));

        // The row height in pixels is used for both photo dimensions, so the URL asks for a square
        // image.
        int sizePx = getContext().getResources().getDimensionPixelSize(R.dimen.search_dropdown_view_height);
        // The placeholder icon is 20 by 12 dp, tinted like the background, and shows while the
        // photo loads.
        Glide.with(getContext())
                .load(place.getPhotoURL(sizePx, sizePx))
                .transform(new RoundedTransformation(getContext(), LayoutUtil.dpToPx(getContext(), 4), 0))
                .placeholder(SvgUtil.createColoredDrawable(R.raw.placeholder,
                        LayoutUtil.dpToPx(getContext(), 20), LayoutUtil.dpToPx(getContext(), 12),
                        0, Place.getPlaceholderColorByType(getContext(), place.getTimeOfDayType()),
                        getContext().getResources().getColor(R.color.placeholder_default_color_darker)))
                .into(viewHolder.photo);

        return convertView;
    }

    static class ViewHolder {
        ImageView photo;
        TextView title;
        View typeIndicator;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
