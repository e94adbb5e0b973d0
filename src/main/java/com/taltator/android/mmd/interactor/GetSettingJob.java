package com.taltator.android.mmd.interactor;

import com.taltator.android.mmd.data.cache.InfoCache;
import com.taltator.android.mmd.presentation.events.SettingsEvent;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

import org.apache.commons.io.IOUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Fetches a settings document over HTTP, keeps its text in the InfoCache under its URL and posts
 * it as a SettingsEvent that is enabled. When the fetch fails, the cached text is posted instead,
 * not enabled; with nothing cached the job fails and posts nothing.
 */
public class GetSettingJob extends Job implements Interactor {

    @Inject InfoCache infoCache;

    private String requestTag;
    private String url;
    /**
     * Which document this is (1 to 4 on the settings screen, 0 for the app's other documents).
     */
    private int type;

    public GetSettingJob(String requestTag, String url, int type) {
        super(new Params(1).persist());
        this.requestTag = requestTag;
        this.url = url;
        this.type = type;
    }

    @Override public void onAdded() {

    }

    @Override public void onRun() throws Throwable {
        String text;
        try (InputStream in = new URL(url).openStream()) {
            text = IOUtils.toString(in, "UTF-8");
        } catch (IOException e) {
            Timber.e(e, "Setting %d not fetched from %s, using the cached copy", type, url);
            String cached = infoCache.getInfo(url);
            if (cached == null) {
                throw e;
            }
            onSettingLoaded(cached, false);
            return;
        }
        infoCache.putInfo(url, text);
        onSettingLoaded(text, true);
    }

    /**
     * fresh tells whether the text came from the server now or from the cache.
     */
    protected void onSettingLoaded(String text, boolean fresh) {
        EventBus.getDefault().post(new SettingsEvent(requestTag, text, fresh));
    }

    @Override public void onCancel() {

    }

    @Override public boolean shouldReRunOnThrowable(Throwable throwable) {
        return false;
    }
}
