package com.amazon.geo.maps;

import android.app.Activity;

/*
 * Stand-in for the Amazon Maps API (com.amazon.geo.maps, served only on Amazon devices and not
 * from Maven Central): a plain version with the members MapAmazonActivity and
 * AmazonMapItemOverlay call.
 */
public class MapActivity extends Activity {
}
