package com.taltator.android.mmd.presentation.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Fields must stay non-private because the generated injector assigns them directly.
 */
class CityAdapter$ViewHolder {
    ImageView photo;
    TextView name;
    View topBorder;

    public CityAdapter$ViewHolder(View view) {
        // Fills all three fields from the row view.
        ButterKnife.inject(this, view);
    }
}
