package com.taltator.android.mmd.interactor;

import com.taltator.android.mmd.util.Constants;

/**
 * Loads the address of the place photos from the settings documents and makes it the one
 * Place.getPhotoURL builds on. Without a fetched or cached address the current one stays.
 */
public class GetImagesUrlJob extends GetSettingJob {

    public GetImagesUrlJob() {
        super(null, Constants.baseUrl + "image_base_url.txt", 0);
    }

    @Override protected void onSettingLoaded(String text, boolean fresh) {
        Constants.imageBaseUrl = text.trim();
    }
}
