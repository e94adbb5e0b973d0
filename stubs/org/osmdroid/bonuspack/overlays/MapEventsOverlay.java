package org.osmdroid.bonuspack.overlays;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Overlay;

/*
 * Stand-in for osmdroid bonuspack (org.osmdroid.bonuspack), which is not served from Maven
 * Central: a small working replacement on osmdroid 4.3 with the members the map fragment calls.
 */
public class MapEventsOverlay extends Overlay {
    private final MapEventsReceiver receiver;

    public MapEventsOverlay(Context context, MapEventsReceiver receiver) {
        super(context);
        this.receiver = receiver;
    }

    @Override protected void draw(Canvas canvas, MapView mapView, boolean shadow) {
        // An events overlay has nothing to show.
    }

    @Override public boolean onSingleTapConfirmed(MotionEvent e, MapView mapView) {
        return receiver.singleTapConfirmedHelper(toGeoPoint(e, mapView));
    }

    @Override public boolean onLongPress(MotionEvent e, MapView mapView) {
        return receiver.longPressHelper(toGeoPoint(e, mapView));
    }

    private static GeoPoint toGeoPoint(MotionEvent e, MapView mapView) {
        return (GeoPoint) mapView.getProjection().fromPixels((int) e.getX(), (int) e.getY());
    }
}
