package com.taltator.android.mmd.util;

import android.location.Location;
import android.location.LocationManager;

public final class LocationUtil {

    /**
     * A fix older than this counts as stale next to a newer one, whatever its accuracy.
     */
    private static final long STALE_AFTER_MS = 2 * 60 * 1000;

    /**
     * Accuracy may get worse by this many metres before a newer fix from the same provider is
     * refused.
     */
    private static final float ACCURACY_SLACK_M = 200;

    private LocationUtil() {
    }

    public static boolean isProviderAvailable(LocationManager locationManager, String provider) {
        return locationManager.getProviders(true).contains(provider);
    }

    /**
     * Decides whether location should replace currentBest: any fix beats none, a much newer fix
     * beats a stale one, and otherwise the more accurate fix wins (a newer fix from the same
     * provider is also taken when it is not much less accurate).
     */
    public static boolean isBetterLocation(Location location, Location currentBest) {
        if (currentBest == null) {
            return true;
        }
        long timeDelta = location.getTime() - currentBest.getTime();
        if (timeDelta > STALE_AFTER_MS) {
            return true;
        } else if (timeDelta < -STALE_AFTER_MS) {
            return false;
        }
        float accuracyDelta = location.getAccuracy() - currentBest.getAccuracy();
        if (accuracyDelta < 0) {
            return true;
        }
        boolean sameProvider = location.getProvider() == null
                ? currentBest.getProvider() == null : location.getProvider().equals(currentBest.getProvider());
        if (timeDelta > 0 && accuracyDelta == 0) {
            return true;
        }
        return timeDelta > 0 && sameProvider && accuracyDelta <= ACCURACY_SLACK_M;
    }
}
