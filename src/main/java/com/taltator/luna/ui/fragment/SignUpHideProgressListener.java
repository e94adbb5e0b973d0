/*
 * Hides the sign-up progress bar when its fade-out ends, setting it to GONE so it stops taking
 * layout space; the other callbacks are empty.
 */
package com.taltator.luna.ui.fragment;

import android.animation.Animator;
import android.view.View;

class SignUpHideProgressListener implements Animator.AnimatorListener {
final LunaSignUpFragment fragment;

SignUpHideProgressListener(LunaSignUpFragment fragment) {
  this.fragment = fragment;
}

@Override public void onAnimationStart(Animator animation) {
}

/**
 * Animator calls this after a cancel as well, so the bar ends up GONE either way.
 */
@Override public void onAnimationEnd(Animator animation) {
  fragment.progressBar.setVisibility(View.GONE);
}

@Override public void onAnimationCancel(Animator animation) {
}

@Override public void onAnimationRepeat(Animator animation) {
}
}
