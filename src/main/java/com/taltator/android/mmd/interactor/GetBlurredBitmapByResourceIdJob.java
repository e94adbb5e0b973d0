/*
 * Decodes a drawable resource, shrinks it with BitmapUtil, blurs the result with FastBlur and
 * posts it in a BlurredBitmapEvent. It is a persistent priority-100 job that needs an injected
 * application Context to reach the resources. Each intermediate bitmap is recycled once the next
 * stage has produced its output, so only the blurred bitmap outlives onRun.
 */
package com.taltator.android.mmd.interactor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.taltator.android.mmd.module.ForApplication;
import com.taltator.android.mmd.presentation.events.BlurredBitmapEvent;
import com.taltator.android.mmd.util.BitmapUtil;
import com.taltator.android.mmd.util.FastBlur;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

import timber.log.Timber;

/**
 *  Decode resource, scale down and then blur
 */
public class GetBlurredBitmapByResourceIdJob extends Job implements Interactor {

    @Inject @ForApplication Context appContext;

    private String requestTag;
    private int resourceId;

    public GetBlurredBitmapByResourceIdJob(int resourceId, String requestTag) {
        super(new Params(100).persist());
        this.requestTag = requestTag;
        this.resourceId = resourceId;
    }

    @Override public void onAdded() {

    }

    @Override
    public void onRun() {
        Bitmap bitmap = BitmapFactory.decodeResource(appContext.getResources(), resourceId);

        Bitmap scaledBitmap = BitmapUtil.scaleDown(bitmap);

        // Recycled only after scaleDown has produced scaledBitmap; recycling any earlier would
        // hand a released bitmap to the scaler.
        bitmap.recycle();

        Bitmap blurredBitmap = FastBlur.blur(scaledBitmap, 4, false);

        scaledBitmap.recycle();

        // The index is fixed at 2 here, whereas GetBlurredBitmapJob forwards the index its caller
        // supplies.
        EventBus.getDefault().post(new BlurredBitmapEvent(requestTag, 2, blurredBitmap));
    }

    @Override public void onCancel() {

    }

    @Override public boolean shouldReRunOnThrowable(Throwable throwable) {
        // Failures are logged at debug level with the throwable, and the job is then dropped
        // instead of being retried.
        Timber.d(throwable, "GetBlurredBitmapByResourceId Failed");
        return false;
    }

}
