/*
 * Static helpers for the Luna login screen that blur a view's current image in the background and
 * open LunaLoginActivity. Blurring copies the view to a bitmap and runs a BlurBitmapInteractor on
 * the executor of the shared LunaAPIManager. A view with no size yet is blurred later through a
 * global layout listener. Whether blurIfNeeded blurs at all is read from the presenter's static
 * blurNeeded flag.
 */
package com.taltator.luna;

import android.app.Activity;
import android.support.v8.renderscript.RenderScript;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import com.taltator.luna.common.pojo.LunaSuccessData;
import com.taltator.luna.common.pojo.LunaWelcomeData;
import com.taltator.luna.common.util.BitmapUtil;
import com.taltator.luna.interactor.BlurBitmapInteractor;
import com.taltator.luna.ui.activity.LunaLoginActivity;
import com.taltator.luna.ui.presenter.LunaLoginPresenter;

public class LunaLoginManager {

    public static void blurIfNeeded(RenderScript renderer, View viewToBlur) {
        if (LunaLoginPresenter.blurNeeded) {
            blurView(renderer, viewToBlur);
        } else {
            Log.d("LunaManager", "BLUR NOT NEEDED");
        }
    }

    public static void blurAndStartActivity(Activity currentActivity,
                                            String requestCode,
                                            RenderScript renderer,
                                            View viewToBlur,
                                            LunaWelcomeData welcomeData,
                                            LunaSuccessData successData) {
        // The blur is only queued or deferred here, so the activity starts without waiting for it
        // to finish.
        blurView(renderer, viewToBlur);
        startNextActivity(currentActivity, requestCode, welcomeData, successData);
    }

    static void blurView(RenderScript rs, View v) {
        // A zero width or height means the view has not been laid out yet.
        if (v.getHeight() != 0 && v.getWidth() != 0) {
            BlurBitmapInteractor interactor =
                    new BlurBitmapInteractor(rs, LunaLoginPresenter.TAG, BitmapUtil.toBitmap(v));
            LunaAPIManager.getInstance().getExecutorService().execute(interactor);
        } else {
            // Not laid out yet: blur once the view has a size
            ViewTreeObserver vto = v.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new BlurOnGlobalLayoutListener(v, rs));
        }
    }

    private static void startNextActivity(Activity currentActivity,
                                          String requestCode,
                                          LunaWelcomeData welcomeData,
                                          LunaSuccessData successData) {
        currentActivity.startActivity(
                LunaLoginActivity.createIntent(currentActivity, requestCode,
                        welcomeData, successData));
        // Passing 0 for both animations shows the new activity with no transition.
        currentActivity.overridePendingTransition(0, 0);
    }
}
