/*
 * Hides the sign-in progress bar once its fade animation ends, setting it to GONE so it stops
 * taking layout space; the other three callbacks do nothing.
 */
package com.taltator.luna.ui.fragment;

import android.animation.Animator;
import android.view.View;

class SignInHideProgressListener implements Animator.AnimatorListener {
final LunaSignInFragment fragment;

SignInHideProgressListener(LunaSignInFragment fragment) {
  this.fragment = fragment;
}

@Override public void onAnimationStart(Animator animation) {
}

/**
 * Animator calls this after a cancel as well, so the bar is hidden even when the fade is
 * interrupted.
 */
@Override public void onAnimationEnd(Animator animation) {
  fragment.progressBar.setVisibility(View.GONE);
}

@Override public void onAnimationCancel(Animator animation) {
}

@Override public void onAnimationRepeat(Animator animation) {
}
}
