/*
 * Shows a list of LunaCountry items with one title row per item. The row's TextView is looked up
 * once and cached in a ViewHolder stored in the row's tag, so a recycled row skips findViewById.
 */
package com.taltator.luna.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.taltator.luna.R;
import com.taltator.luna.data.model.LunaCountry;

import java.util.List;

public class CountryAdapter
        extends ArrayAdapter<LunaCountry> {


    private static final int layoutResId = R.layout.luna_country_row;

    private LayoutInflater inflater;


    public CountryAdapter(Context context, List<LunaCountry> countries) {
        super(context, layoutResId, countries);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A recycled row already carries the ViewHolder that was set as its tag when the row was
        // first inflated.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(layoutResId, parent, false);
            holder = new ViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            convertView.setTag(holder);
        }
        LunaCountry item = getItem(position);
        // The title is the item's toString() text.
        holder.titleView.setText(item.toString());

        return convertView;
    }
}
