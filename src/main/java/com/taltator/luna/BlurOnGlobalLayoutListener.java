package com.taltator.luna;

import android.support.v8.renderscript.RenderScript;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Waits for the first layout of a view that had no size yet, then blurs it once.
 */
class BlurOnGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  final View view;
  final RenderScript renderScript;

  BlurOnGlobalLayoutListener(View view, RenderScript renderScript) {
    this.view = view;
    this.renderScript = renderScript;
  }

  @SuppressWarnings("deprecation")
  @Override public void onGlobalLayout() {
    // Removed first, so a view still without size gets a fresh listener from blurView instead.
    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    LunaLoginManager.blurView(renderScript, view);
  }

}
