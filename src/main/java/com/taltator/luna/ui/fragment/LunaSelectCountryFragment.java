/*
 * Country picker. After its view is created, it binds the list and spinner, builds a
 * CountryAdapter over the presenter's country list, and wires item clicks and the back button. It
 * then asks the presenter to load countries. ArrayAdapter keeps the very list passed to it, so
 * refreshCountries() shows new rows only once that same list has been filled; hideLoading()
 * removes the spinner.
 */
package com.taltator.luna.ui.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.taltator.luna.R;
import com.taltator.luna.common.util.LayoutUtil;
import com.taltator.luna.common.util.SvgUtil;
import com.taltator.luna.ui.adapter.CountryAdapter;
import com.taltator.luna.ui.presenter.LunaLoginPresenter;

import javax.inject.Inject;

public class LunaSelectCountryFragment
        extends LunaBaseFragment {


    @Inject
    LunaLoginPresenter presenter;


    private ListView listView;
    private ProgressBar progressBar;

    private CountryAdapter adapter;


    public static LunaSelectCountryFragment newInstance() {
        return new LunaSelectCountryFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_luna_select_country;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // bindViews must run before setupAdapter and bindListeners, which both use listView.
        bindViews(view);
        setupAdapter(view);
        bindListeners(view);

        presenter.getCountrySelection().loadCountries();

    }

    public void bindViews(View view) {

        listView = (ListView) view.findViewById(R.id.list_countries);
        progressBar = (ProgressBar) view.findViewById(R.id.countries_loading);

    }

    public void setupAdapter(View view) {

        // Load icon
        ImageView backButton = (ImageView) view.findViewById(R.id.ib_back);

        Bitmap back = SvgUtil.loadSvgBitmap(getResources(), R.raw.luna_icon_back_arrow,
                LayoutUtil.dpToPx(getActivity(), 25), LayoutUtil.dpToPx(getActivity(), 22), 0);
        backButton.setImageBitmap(back);

        adapter = new CountryAdapter(getActivity(), presenter.getCountrySelection().getCountries());
        listView.setAdapter(adapter);

    }

    public void bindListeners(View view) {

        listView.setOnItemClickListener(new CountryItemClickListener(this));
        view.findViewById(R.id.ib_back).setOnClickListener(new SelectCountryCloseListener(this));

    }

    public void refreshCountries() {
        // Only redraws rows from the adapter's current list contents; it fetches nothing.
        adapter.notifyDataSetChanged();
    }

    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

}
