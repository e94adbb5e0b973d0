package org.osmdroid.bonuspack.clustering;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.MotionEvent;

import org.osmdroid.bonuspack.overlays.Marker;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Overlay;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/*
 * Stand-in for osmdroid bonuspack (org.osmdroid.bonuspack), which is not served from Maven
 * Central: a small working replacement on osmdroid 4.3 with the members the map fragment calls.
 */
public class GridMarkerClusterer extends Overlay {
    private final List<Marker> markers = new ArrayList<>();
    private final int cellSize;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap icon;

    public GridMarkerClusterer(Context context) {
        super(context);
        cellSize = (int) (50 * context.getResources().getDisplayMetrics().density);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(15 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * The image drawn for a group of markers, with their count on it.
     */
    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    public void add(Marker marker) {
        markers.add(marker);
    }

    /**
     * Markers whose screen positions fall in the same grid cell at the current zoom form one group.
     */
    private List<List<Marker>> cluster(MapView mapView) {
        Map<Long, List<Marker>> cells = new LinkedHashMap<>();
        for (Marker marker : markers) {
            Point point = mapView.getProjection().toPixels(marker.getPosition(), null);
            long key = ((long) Math.floor((double) point.x / cellSize) << 32)
                    ^ ((long) Math.floor((double) point.y / cellSize) & 0xffffffffL);
            List<Marker> cell = cells.get(key);
            if (cell == null) {
                cell = new ArrayList<>();
                cells.put(key, cell);
            }
            cell.add(marker);
        }
        return new ArrayList<>(cells.values());
    }

    @Override protected void draw(Canvas canvas, MapView mapView, boolean shadow) {
        if (shadow) {
            return;
        }
        for (List<Marker> cell : cluster(mapView)) {
            if (cell.size() == 1 || icon == null) {
                for (Marker marker : cell) {
                    marker.draw(canvas, mapView, false);
                }
            } else {
                Point point = mapView.getProjection().toPixels(cell.get(0).getPosition(), null);
                canvas.drawBitmap(icon, point.x - icon.getWidth() / 2, point.y - icon.getHeight() / 2, null);
                canvas.drawText(String.valueOf(cell.size()), point.x,
                        point.y - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
            }
        }
    }

    /**
     * Taps go to the markers drawn on their own, so their info windows open.
     */
    @Override public boolean onSingleTapConfirmed(MotionEvent e, MapView mapView) {
        for (List<Marker> cell : cluster(mapView)) {
            if (cell.size() == 1 && cell.get(0).onSingleTapConfirmed(e, mapView)) {
                return true;
            }
        }
        return false;
    }
}
