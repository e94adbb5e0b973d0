/*
 * Passes the tapped country-list item to the presenter's country selection; each list item must be
 * a LunaCountry, because the item at the tapped position is cast to that type.
 */
package com.taltator.luna.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.taltator.luna.data.model.LunaCountry;

class CountryItemClickListener implements AdapterView.OnItemClickListener {
final LunaSelectCountryFragment fragment;

CountryItemClickListener(LunaSelectCountryFragment fragment) {
  this.fragment = fragment;
}

@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
  fragment.presenter.getCountrySelection().selectCountry((LunaCountry) parent.getItemAtPosition(position));
}
}
