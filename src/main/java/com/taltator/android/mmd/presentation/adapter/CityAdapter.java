/*
 * Shows cities in a list whose rows stretch to share the parent's height, reusing rows through a
 * ViewHolder stored as the view tag. Each bind sets the name in a loaded typeface, a city image
 * chosen by city id, and whether the top border shows.
 */
package com.taltator.android.mmd.presentation.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.taltator.android.mmd.R;
import com.taltator.android.mmd.data.model.City;
import com.taltator.android.mmd.util.Constants;
import com.taltator.android.mmd.util.FontUtil;
import com.taltator.android.mmd.util.Util;

import dagger.ObjectGraph;

import java.util.List;

public class CityAdapter extends ArrayAdapter<City> {
    private LayoutInflater inflater;
    /**
     * Row height shared by every row; 0 means not yet measured.
     */
    private int itemHeight;

    public CityAdapter(Context context, List<City> cities, ObjectGraph graph) {
        super(context, 0, cities);

        graph.inject(this);

        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.list_item_city, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }

        // Stretch the items so that together they fill the parent's height
        if (itemHeight == 0) {
            // Computed once and cached: a parent 1200 px high with 4 cities gives 300 px rows. If
            // the parent is still 0 px high, the value stays 0 and is retried on the next row.
            itemHeight = parent.getHeight() / getCount();
        }
        // Only raises a row's height, never lowers it.
        if (convertView.getLayoutParams().height < itemHeight) {
            convertView.getLayoutParams().height = itemHeight;
        }

        City city = getItem(position);

        // The top border is hidden only for the first row on Lollipop and later. It is set on
        // every bind so a recycled row drops its previous state.
        if (position != 0 || !Util.isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            viewHolder.topBorder.setVisibility(View.VISIBLE);
        } else {
            viewHolder.topBorder.setVisibility(View.GONE);
        }
        viewHolder.name.setTypeface(FontUtil.loadTypeface("fonts/FreigSanProLig.otf"));
        viewHolder.name.setText(city.getName());
        // city.getId() indexes Constants.primaryIconResIds, so each id must be a valid array
        // index.
        Glide.with(getContext())
                .load(Constants.primaryIconResIds[city.getId()])
                .centerCrop()
                .dontAnimate()
                .into(viewHolder.photo);

        return convertView;
    }

    static class ViewHolder {
        ImageView photo;
        TextView name;
        View topBorder;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
