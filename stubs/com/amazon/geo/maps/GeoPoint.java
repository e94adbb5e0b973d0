package com.amazon.geo.maps;

/*
 * Stand-in for the Amazon Maps API (com.amazon.geo.maps, served only on Amazon devices and not
 * from Maven Central): a plain version with the members MapAmazonActivity and
 * AmazonMapItemOverlay call.
 */
public class GeoPoint {
    private final int latitudeE6;
    private final int longitudeE6;

    /**
     * Coordinates in microdegrees, e.g. 51.5 degrees is 51500000.
     */
    public GeoPoint(int latitudeE6, int longitudeE6) {
        this.latitudeE6 = latitudeE6;
        this.longitudeE6 = longitudeE6;
    }

    public int getLatitudeE6() {
        return latitudeE6;
    }

    public int getLongitudeE6() {
        return longitudeE6;
    }
}
