package com.taltator.android.mmd.interactor;

import com.taltator.android.mmd.util.Constants;

/**
 * Loads the text the app offers for sharing on Twitter, from the settings documents, and posts it
 * as a SettingsEvent with the request tag.
 */
public class GetTwitterShareTextJob extends GetSettingJob {

    public GetTwitterShareTextJob(String requestTag) {
        super(requestTag, Constants.baseUrl + "twitter_share_text.txt", 0);
    }
}
