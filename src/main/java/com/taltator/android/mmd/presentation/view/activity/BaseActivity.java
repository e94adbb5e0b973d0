/*
 * Base activity that gives each screen its own Dagger object graph and plugs every screen into
 * shared app services. onCreate extends the application graph with an ActivityModule, injects the
 * activity, and only then calls super.onCreate and registers with EventBus. Every inflated view
 * goes first through the injected LayoutInflater.Factory. setContentView puts the layout inside
 * the ViewGroup that AppContainer returns, when there is one, and then binds views with
 * ButterKnife. HockeyApp usage tracking is started in onResume and stopped in onPause.
 */
package com.taltator.android.mmd.presentation.view.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.taltator.android.mmd.R;
import com.taltator.android.mmd.app.AppContainer;
import com.taltator.android.mmd.app.MmdApplication;
import com.taltator.android.mmd.module.ActivityModule;
import com.taltator.android.mmd.module.ForApplication;
import com.taltator.android.mmd.util.MmdAnalytics;
import com.taltator.android.mmd.util.TypefaceSpan;

import dagger.ObjectGraph;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

import net.hockeyapp.android.Tracking;

public abstract class BaseActivity extends ActionBarActivity {
  private ObjectGraph objectGraph;
  @Inject @ForApplication Context appContext;
  @Inject LayoutInflater.Factory layoutInflaterFactory;
  @Inject AppContainer appContainer;
  @Inject MmdAnalytics analytics;
  @Optional @InjectView(R.id.toolbar) Toolbar toolbar;

  @Override protected void onCreate(Bundle savedInstanceState) {
    // Release builds are locked to portrait, while debug builds can rotate.
    if (!getResources().getBoolean(R.bool.debug)) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    // The graph is built and injected before super.onCreate, so the injected inflater factory is
    // already set if super.onCreate inflates any views through onCreateView.
    initObjectGraph();
    super.onCreate(savedInstanceState);
    EventBus.getDefault().register(this);
  }

  @Override public View onCreateView(String name, Context context, AttributeSet attrs) {
    View view = layoutInflaterFactory.onCreateView(name, context, attrs);
    // A null from the factory means it does not handle that view name, so the platform inflater
    // builds the view instead.
    return view == null ? super.onCreateView(name, context, attrs) : view;
  }

  @Override protected void onDestroy() {
    // After this, inject and getObjectGraph cannot be used because the graph is gone.
    objectGraph = null;
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  @Override protected void onResume() {
    super.onResume();
    Tracking.startUsage(this);
  }

  @Override protected void onPause() {
    Tracking.stopUsage(this);
    super.onPause();
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putBoolean("exists_bundle", true);
  }

  public void onEvent(String tag) {
    // Empty handler so that the activity can be registered with EventBus.
  }

  public void inject(Object object) {
    objectGraph.inject(object);
  }

  /**
   * Use {@link #inject(Object)} whenever possible.
   */
  public ObjectGraph getObjectGraph() {
    return objectGraph;
  }

  /**
   * Sets the content view and binds the views with ButterKnife.
   *
   * @param layoutResId Layout used by content view
   */
  @Override public void setContentView(int layoutResId) {
    inflateContentView(layoutResId, false);
  }

  public void inflateContentView(int layoutResId, boolean overrideAppContainer) {
    ViewGroup viewGroup = appContainer.get(this);
    // Passing true for overrideAppContainer skips the container and uses the plain activity
    // content view.
    if (viewGroup == null || overrideAppContainer) {
      setContentViewRaw(layoutResId);
    } else {
      getLayoutInflater().inflate(layoutResId, viewGroup);
    }
    // Views are bound after inflation so the injected fields point at real views; the toolbar is
    // optional and stays null when the layout has none.
    bindViews();
    if (toolbar != null) {
      setSupportActionBar(toolbar);
    }
  }

  public void setStyledTitle(String title) {
    SpannableString spannableString = new SpannableString(title);
    // The span covers the whole title, so "Paris" is styled from 0 to 5.
    spannableString.setSpan(new TypefaceSpan(), 0, spannableString.length(),
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    getSupportActionBar().setTitle(spannableString);
  }

  public void setContentViewRaw(int layoutResID) {
    super.setContentView(layoutResID);
  }

  private void bindViews() {
    ButterKnife.inject(this);
  }

  private void initObjectGraph() {
    // The application must be an MmdApplication; the activity graph is a child of its graph with
    // ActivityModule added.
    objectGraph = ((MmdApplication) getApplication()).getApplicationGraph().plus(
        new ActivityModule(this)
    );
    inject(this);
  }
}
