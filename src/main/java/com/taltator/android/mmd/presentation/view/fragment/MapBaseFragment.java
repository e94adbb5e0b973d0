/*
 * Abstract base for map fragments that adds the application Context to BaseFragment and requires
 * subclasses to display a filtered place list and reload their data.
 */
package com.taltator.android.mmd.presentation.view.fragment;

import android.content.Context;

import com.taltator.android.mmd.data.model.Place;
import com.taltator.android.mmd.module.ForApplication;

import java.util.List;

import javax.inject.Inject;

public abstract class MapBaseFragment extends BaseFragment {

  @Inject @ForApplication Context context;

  public abstract void showPlaces(List<Place> filteredPlaces);

  public abstract void reloadData();
}
