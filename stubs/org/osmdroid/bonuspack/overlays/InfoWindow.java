package org.osmdroid.bonuspack.overlays;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;

/*
 * Stand-in for osmdroid bonuspack (org.osmdroid.bonuspack), which is not served from Maven
 * Central: a small working replacement on osmdroid 4.3 with the members the map fragment calls.
 */
public class InfoWindow {
    private final MapView mapView;
    private final TextView view;

    /**
     * A bubble with the title and, below it, the snippet.
     */
    InfoWindow(MapView mapView, String title, String snippet) {
        this.mapView = mapView;
        view = new TextView(mapView.getContext());
        view.setBackgroundColor(Color.WHITE);
        view.setTextColor(Color.BLACK);
        view.setText(TextUtils.isEmpty(snippet) ? title : title + "\n" + snippet);
        view.setTag(this);
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View clicked) {
                close();
            }
        });
    }

    /**
     * Shows the bubble above position, raised by offsetY pixels (negative is up).
     */
    void open(GeoPoint position, int offsetY) {
        close();
        mapView.addView(view, new MapView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, position, MapView.LayoutParams.BOTTOM_CENTER, 0, offsetY));
    }

    boolean isOpen() {
        return view.getParent() != null;
    }

    void close() {
        if (isOpen()) {
            mapView.removeView(view);
        }
    }

    public static void closeAllInfoWindowsOn(MapView mapView) {
        for (int i = mapView.getChildCount() - 1; i >= 0; i--) {
            Object tag = mapView.getChildAt(i).getTag();
            if (tag instanceof InfoWindow) {
                ((InfoWindow) tag).close();
            }
        }
    }
}
