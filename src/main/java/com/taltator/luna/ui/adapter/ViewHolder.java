/*
 * Caches a country row's title TextView, kept as the row's tag.
 */
package com.taltator.luna.ui.adapter;

import android.widget.TextView;

class ViewHolder {

    TextView titleView;

}
