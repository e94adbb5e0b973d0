package com.amazon.geo.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/*
 * Stand-in for the Amazon Maps API (com.amazon.geo.maps, served only on Amazon devices and not
 * from Maven Central): a plain version with the members MapAmazonActivity and
 * AmazonMapItemOverlay call.
 */
public class MapView extends FrameLayout {
    private static final int MIN_ZOOM = 1;
    private static final int MAX_ZOOM = 21;

    private final MapController controller = new MapController(this);
    private final List<Overlay> overlays = new ArrayList<>();
    private boolean builtInZoomControls;
    private int zoomLevel = MIN_ZOOM;
    private GeoPoint mapCenter = new GeoPoint(0, 0);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapController getController() {
        return controller;
    }

    public List<Overlay> getOverlays() {
        return overlays;
    }

    public void setBuiltInZoomControls(boolean on) {
        builtInZoomControls = on;
    }

    public boolean hasBuiltInZoomControls() {
        return builtInZoomControls;
    }

    public int getZoomLevel() {
        return zoomLevel;
    }

    public GeoPoint getMapCenter() {
        return mapCenter;
    }

    /**
     * Keeps the level within the map's zoom range and returns the level applied.
     */
    int setZoomLevel(int level) {
        zoomLevel = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, level));
        invalidate();
        return zoomLevel;
    }

    void setMapCenter(GeoPoint point) {
        mapCenter = point;
        invalidate();
    }
}
