package com.taltator.android.mmd.presentation.view.fragment;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Falls back to an offline map image when the static map fails to load.
 */
class PlaceFragment$3 implements RequestListener<String, GlideDrawable> {
    final PlaceFragment fragment;

    PlaceFragment$3(PlaceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
        fragment.showMapFallback();
        // Returning true marks the failure as handled, so Glide does not apply its own error
        // handling to the target.
        return true;
    }

    @Override
    public boolean onResourceReady(GlideDrawable model, String url, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        // Returning false lets Glide set the loaded map on the view as usual.
        return false;
    }
}
