/*
 * Scales down and blurs a bitmap handed in by the caller, then posts the blurred copy with the
 * caller's index and tag. Unlike the resource-based job it is not persisted, so the Bitmap kept in
 * a field never has to be written out. The job takes over the source bitmap and recycles it during
 * onRun, so callers must not draw it afterwards.
 */
package com.taltator.android.mmd.interactor;

import android.graphics.Bitmap;

import com.taltator.android.mmd.presentation.events.BlurredBitmapEvent;
import com.taltator.android.mmd.util.BitmapUtil;
import com.taltator.android.mmd.util.FastBlur;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

public class GetBlurredBitmapJob extends Job implements Interactor {

    private String requestTag;
    private int index;
    private Bitmap sourceBitmap;

    public GetBlurredBitmapJob(int index, Bitmap sourceBitmap, String requestTag) {
        super(new Params(100));
        this.requestTag = requestTag;
        this.index = index;
        this.sourceBitmap = sourceBitmap;
    }

    @Override public void onAdded() {

    }

    @Override
    public void onRun() {
        final Bitmap scaledBitmap = BitmapUtil.scaleDown(sourceBitmap);

        sourceBitmap.recycle();
        // Clearing the field drops the job's own reference to the now recycled bitmap.
        sourceBitmap = null;

        Bitmap blurredBitmap = FastBlur.blur(scaledBitmap, 4, false);

        // The scaled copy is freed only after FastBlur has returned its result.
        scaledBitmap.recycle();

        EventBus.getDefault().post(new BlurredBitmapEvent(requestTag, index, blurredBitmap));
    }

    @Override public void onCancel() {

    }

    @Override public boolean shouldReRunOnThrowable(Throwable throwable) {
        return false;
    }

}
