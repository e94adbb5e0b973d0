/*
 * Blurs a bitmap on a worker thread and posts the result as a sticky LunaLoginBlurredEvent
 * carrying the caller's tag, so a subscriber that registers later still gets it. The bitmap passed
 * in is copied and then recycled, so the caller must not draw it afterwards.
 */
package com.taltator.luna.interactor;

import android.graphics.Bitmap;
import android.support.v8.renderscript.RenderScript;

import com.taltator.luna.common.event.LunaLoginBlurredEvent;
import com.taltator.luna.common.util.BitmapUtil;
import com.taltator.luna.common.util.FastBlur;

import de.greenrobot.event.EventBus;

public class BlurBitmapInteractor implements Runnable {

    //region Variables
    private RenderScript renderScript;
    private String tag;
    private Bitmap bitmap;
    //endregion

    //region Constructors
    public BlurBitmapInteractor(RenderScript rs, String tag, Bitmap bitmap) {
        renderScript = rs;
        this.tag = tag;
        this.bitmap = bitmap;
    }
    //endregion

    //region Overriding methods
    @Override
    public void run() {
        Bitmap toBlurBitmap = BitmapUtil.copy(bitmap);

        // Recycle old bitmap
        bitmap.recycle();
        bitmap = null;

        // Blur the copied bitmap
        Bitmap blurredBitmap = FastBlur.blur(renderScript, toBlurBitmap, 4, false);
        // The copy is freed once the blurred result exists, so only the blurred bitmap outlives
        // run.
        toBlurBitmap.recycle();

        // Post the blurred bitmap
        EventBus.getDefault().postSticky(new LunaLoginBlurredEvent(tag, blurredBitmap));
    }
    //endregion

}
