package com.taltator.android.mmd.presentation.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltator.android.mmd.presentation.view.custom.LPUnderlinedTextView;

/**
 * Fields must stay non-private because the generated injector assigns them directly.
 */
class PlaceAdapter$ViewHolder {
    ImageView lockIcon;
    ImageView placeholder;
    ImageView photo;
    TextView name;
    LPUnderlinedTextView transitDuration;
    View topBorder;

    public PlaceAdapter$ViewHolder(View view) {
        // Fills all six fields from the cell view.
        ButterKnife.inject(this, view);
    }
}
