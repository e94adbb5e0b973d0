/*
 * Common fragment base that wires Dagger injection, EventBus and ButterKnife into the fragment
 * lifecycle. Injection runs in onAttach through the host BaseActivity, before onCreate, so
 * subclasses can use injected fields there. EventBus registration spans onCreate to onDestroy, and
 * views are bound in onViewCreated and released in onDestroyView. Subclasses supply only the
 * layout id.
 */
package com.taltator.android.mmd.presentation.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.taltator.android.mmd.presentation.view.activity.BaseActivity;
import com.taltator.android.mmd.util.MmdAnalytics;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

public abstract class BaseFragment extends Fragment {

  @Inject MmdAnalytics analytics;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    EventBus.getDefault().register(this);
  }

  @Override public void onAttach(Activity activity) {
    super.onAttach(activity);
    injectObject(this);
  }

  @Override public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    ButterKnife.reset(this);
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putBoolean("exists_bundle", true);
  }

  protected abstract int getLayoutId();

  /**
   * Gives every subclass at least one EventBus handler, so register in onCreate accepts it.
   */
  public void onEvent(String text) {
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    return inflater.inflate(getLayoutId(), container, false);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    bindViews(view);
  }

  protected void injectObject(Object object) {
    ((BaseActivity) getActivity()).inject(object);
  }

  private void bindViews(View view) {
    ButterKnife.inject(this, view);
  }
}
