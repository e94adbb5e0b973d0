package com.taltator.android.mmd.interactor;

/**
 * Marks a job as one of the app's use cases, run through the InteractorManager.
 */
public interface Interactor {
}
