package org.osmdroid.bonuspack.overlays;

import org.osmdroid.util.GeoPoint;

/*
 * Stand-in for osmdroid bonuspack (org.osmdroid.bonuspack), which is not served from Maven
 * Central: a small working replacement on osmdroid 4.3 with the members the map fragment calls.
 */
public interface MapEventsReceiver {
    /**
     * A tap on the map at p that no other overlay took. Returns true when handled.
     */
    boolean singleTapConfirmedHelper(GeoPoint p);

    /**
     * A long press on the map at p. Returns true when handled.
     */
    boolean longPressHelper(GeoPoint p);
}
