package com.amazon.geo.maps;

/*
 * Stand-in for the Amazon Maps API (com.amazon.geo.maps, served only on Amazon devices and not
 * from Maven Central): a plain version with the members MapAmazonActivity and
 * AmazonMapItemOverlay call.
 */
public class OverlayItem {
    private final GeoPoint point;
    private final String title;
    private final String snippet;

    public OverlayItem(GeoPoint point, String title, String snippet) {
        this.point = point;
        this.title = title;
        this.snippet = snippet;
    }

    public GeoPoint getPoint() {
        return point;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }
}
