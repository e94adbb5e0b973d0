package com.taltator.android.mmd.presentation;

import android.app.Activity;
import android.net.Uri;

import io.branch.referral.Branch;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Keeps the listener a screen gives Branch.initSession: the SDK answers only from its own server
 * (unreachable here), so tests call the listener as the SDK would.
 */
@Implements(Branch.class)
public class BranchShadow {

    static Branch.BranchReferralInitListener listener;

    @Implementation
    protected boolean initSession(Branch.BranchReferralInitListener callback, Uri data, Activity activity) {
        listener = callback;
        return true;
    }
}
