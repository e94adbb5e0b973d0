package com.taltator.android.mmd.presentation.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltator.android.mmd.R;
import com.taltator.android.mmd.module.ForApplication;
import com.taltator.android.mmd.presentation.view.activity.TutorialActivity;

import javax.inject.Inject;

/**
 * Shared tutorial page: a common layout plus a page-specific layout supplied by getPageLayoutId.
 */
public abstract class TutorialFragment extends BaseFragment {
    @ForApplication
    @Inject
    Context context;

    LinearLayout container;

    TextView titleView;

    TextView textView;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The page layout goes first in container. setupViews needs it, and the margin and minimum
        // height stored by an earlier page are applied after it.
        View contentView = getLayoutInflater(savedInstanceState).inflate(getPageLayoutId(), container, false);
        container.addView(contentView, 0);
        setupViews();
        applyBottomMargin();
        applyMinHeight();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tutorial;
    }

    /**
     * Applies the bottom margin kept by the activity, if one has been set.
     */
    public void applyBottomMargin() {
        if (isAdded()) {
            TutorialActivity activity = (TutorialActivity) getActivity();
            // -1 means no page has stored a value yet.
            if (activity.getMarginBottom() != -1){
                ((RelativeLayout.LayoutParams)container.getLayoutParams()).setMargins(0, 0, 0, activity.getMarginBottom());
            }
        }
    }

    /**
     * Applies the minimum text height kept by the activity, if one has been set.
     */
    public void applyMinHeight() {
        if (isAdded()) {
            TutorialActivity activity = (TutorialActivity) getActivity();
            if (activity.getTextMinHeight() != -1){
                textView.setMinHeight(activity.getTextMinHeight());
            }
        }
    }

    abstract void setupViews();

    abstract int getPageLayoutId();

    public abstract void startAnimation();
}
