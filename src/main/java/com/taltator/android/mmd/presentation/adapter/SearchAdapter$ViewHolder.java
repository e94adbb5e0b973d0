package com.taltator.android.mmd.presentation.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Fields must stay non-private because the generated injector assigns them directly.
 */
class SearchAdapter$ViewHolder {
    ImageView photo;
    TextView title;
    View typeIndicator;

    public SearchAdapter$ViewHolder(View view) {
        ButterKnife.inject(this, view);
    }
}
