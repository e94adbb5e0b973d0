package org.osmdroid.bonuspack.overlays;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Overlay;

/*
 * Stand-in for osmdroid bonuspack (org.osmdroid.bonuspack), which is not served from Maven
 * Central: a small working replacement on osmdroid 4.3 with the members the map fragment calls.
 */
public class Marker extends Overlay {
    private final MapView mapView;
    private final Rect drawnBounds = new Rect();
    private GeoPoint position = new GeoPoint(0, 0);
    private String title;
    private String snippet;
    private Object relatedObject;
    private Drawable icon;
    private float anchorU = 0.5f;
    private float anchorV = 0.5f;
    private InfoWindow infoWindow;

    public Marker(MapView mapView) {
        super(mapView.getContext());
        this.mapView = mapView;
    }

    public GeoPoint getPosition() {
        return position;
    }

    public void setPosition(GeoPoint position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public Object getRelatedObject() {
        return relatedObject;
    }

    public void setRelatedObject(Object relatedObject) {
        this.relatedObject = relatedObject;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    /**
     * The point of the icon placed on the position, as fractions of its width and height.
     */
    public void setAnchor(float anchorU, float anchorV) {
        this.anchorU = anchorU;
        this.anchorV = anchorV;
    }

    @Override public void draw(Canvas canvas, MapView mapView, boolean shadow) {
        if (shadow || icon == null) {
            return;
        }
        Point point = mapView.getProjection().toPixels(position, null);
        int width = icon.getIntrinsicWidth();
        int height = icon.getIntrinsicHeight();
        int left = point.x - (int) (anchorU * width);
        int top = point.y - (int) (anchorV * height);
        drawnBounds.set(left, top, left + width, top + height);
        icon.setBounds(drawnBounds);
        icon.draw(canvas);
    }

    /**
     * A tap on the drawn icon opens the info window with the title and snippet.
     */
    @Override public boolean onSingleTapConfirmed(MotionEvent e, MapView mapView) {
        if (title == null || !drawnBounds.contains((int) e.getX(), (int) e.getY())) {
            return false;
        }
        if (infoWindow == null) {
            infoWindow = new InfoWindow(this.mapView, title, snippet);
        }
        infoWindow.open(position, -(int) (anchorV * drawnBounds.height()));
        return true;
    }
}
