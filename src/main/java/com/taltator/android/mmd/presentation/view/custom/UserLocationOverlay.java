package com.taltator.android.mmd.presentation.view.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.location.Location;

import com.taltator.android.mmd.R;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;
import org.osmdroid.views.overlay.SimpleLocationOverlay;

/**
 * Draws the user's position as an arrow, rotated by the bearing when one is set, with an accuracy
 * circle around it.
 */
public class UserLocationOverlay extends SimpleLocationOverlay {
  protected GeoPoint geoPoint;
  protected Location location;
  /**
   * Float.MAX_VALUE means no bearing has been set, so draw uses the unrotated arrow.
   */
  protected float bearing = Float.MAX_VALUE;
  protected final Bitmap arrowBitmap;
  protected Bitmap rotatedBitmap;

  public UserLocationOverlay(Context ctx) {
    super(ctx);
    this.arrowBitmap = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.icon_location_arrow);
  }

  /**
   * location must be non-null. geoPoint is derived from it, so set both through this method.
   */
  public void setLocation(Location location) {
    this.location = location;
    geoPoint = new GeoPoint(location.getLatitude(), location.getLongitude());
  }

  // Non-positive bearings are shifted into the positive range.
  public void setBearing(float bearing) {
    // For example, -90 becomes 270, and 0 becomes 360, which gives the same rotation as 0.
    if (bearing > 0) {
      this.bearing = bearing;
    } else {
      this.bearing = 360 + bearing;
    }
  }

  @Override public void draw(Canvas canvas, MapView mapView, boolean shadow) {
    // Nothing is drawn until setLocation has been called.
    if (geoPoint == null || location == null) {
      return;
    }

    //Translate the location into screen pixels.
    final Projection projection = mapView.getProjection();
    final Point screenPoint = new Point();
    projection.toPixels(geoPoint, screenPoint);

    //To rotate, we use a matrix and recreate the location arrow.  This isn't
    //necessary if there is no bearing available.
    if (bearing != Float.MAX_VALUE) {
      final Matrix matrix = new Matrix();
      matrix.setRotate(bearing);
      // The rotated bitmap's box grows with the angle; a 40x40 arrow at 45 degrees is about 57x57.
      // The centering below therefore uses the rotated bitmap's own size.
      rotatedBitmap = Bitmap.createBitmap(arrowBitmap, 0, 0, arrowBitmap.getWidth(),
          arrowBitmap.getHeight(), matrix, true);
      canvas.drawBitmap(rotatedBitmap,
          screenPoint.x - (rotatedBitmap.getWidth() / 2),
          screenPoint.y - (rotatedBitmap.getHeight() / 2),
          mPaint
      );
    } else {
      canvas.drawBitmap(arrowBitmap,
          screenPoint.x - (arrowBitmap.getWidth() / 2),
          screenPoint.y - (arrowBitmap.getHeight() / 2),
          mPaint
      );
    }

    //and yet another paint for our accuracy indicator
    final Paint circlePaint = new Paint();
    circlePaint.setStyle(Paint.Style.STROKE);
    circlePaint.setAntiAlias(true);
    circlePaint.setColor(0xEE4D2EFF);
    final Paint circlePaint2 = new Paint();
    circlePaint2.setStyle(Paint.Style.FILL);
    circlePaint2.setColor(0x154D2EFF);

    //Calculate the size of the accuracy circle
    //and draw it if it's big enough to be visible.
    final int accuracyRadius = (int) projection.metersToEquatorPixels(location.getAccuracy());
    final int arrowRadius = arrowBitmap.getWidth() / 3;
    // The circle is drawn only when its diameter reaches a third of the arrow's width. A 60 px
    // arrow gives arrowRadius 20, so accuracyRadius must be at least 10.
    if (accuracyRadius * 2 >= arrowRadius) {
      // The outline and the fill share the same centre and radius.
      canvas.drawCircle(screenPoint.x, screenPoint.y, accuracyRadius, circlePaint);
      canvas.drawCircle(screenPoint.x, screenPoint.y, accuracyRadius, circlePaint2);
    }
  }
}
