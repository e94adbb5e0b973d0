/*
 * Fetches a route in the background and passes its points to the map. doInBackground reads the
 * request map, builds the query URL, sends the request, parses the JSON and decodes the first
 * route's overview line into coordinates. onPostExecute then runs on the main thread and draws
 * them with the first-transit flag saved during the request. A non-OK status, an empty route list
 * or an I/O or JSON error yields null, which onPostExecute skips.
 */
package com.taltator.android.mmd.util;

import android.os.AsyncTask;

import com.google.android.gms.maps.model.LatLng;
import com.taltator.android.mmd.presentation.view.fragment.MapGoogleFragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Map;

import timber.log.Timber;

/**
 * Asks the directions service for a route between two points and hands the route's line to the
 * map fragment. The parameters are the keys MapGoogleFragment.requestDirections fills. The
 * service address is the setting mmd.directionsUrl (the local stand-in in runs). A failed request
 * draws nothing.
 */
public class GetDirectionsAsyncTask extends AsyncTask<Map<String, String>, Void, ArrayList<LatLng>> {

    /**
     * Receives the decoded points in onPostExecute.
     */
    private final MapGoogleFragment fragment;
    /**
     * Set in doInBackground from the request and read in onPostExecute, so each task instance
     * serves one request.
     */
    private boolean firstTransit;

    public GetDirectionsAsyncTask(MapGoogleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected ArrayList<LatLng> doInBackground(Map<String, String>... params) {
        // Only the first map is used; any others passed to execute are ignored.
        Map<String, String> request = params[0];
        // parseBoolean gives false for a missing key and for any text other than "true", in any
        // letter case.
        firstTransit = Boolean.parseBoolean(request.get("is_first_transit"));
        HttpURLConnection connection = null;
        try {
            // The base address is read on every run, so a change to mmd.directionsUrl affects
            // later tasks. The coordinates go in as given; only the mode is URL-encoded.
            String url = System.getProperty("mmd.directionsUrl", "https://maps.googleapis.com/maps/api/directions/json")
                    + "?origin=" + request.get("user_current_lat") + "," + request.get("user_current_long")
                    + "&destination=" + request.get("destination_lat") + "," + request.get("destination_long")
                    + "&mode=" + URLEncoder.encode(request.get("directions_mode"), "UTF-8");
            connection = (HttpURLConnection) new URL(url).openConnection();
            // getResponseCode sends the request; any status other than 200 ends the task with
            // null.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Timber.w("Directions request answered %d", connection.getResponseCode());
                return null;
            }
            // A body that is not JSON or has no routes key throws JSONException, which is caught
            // below.
            JSONArray routes = new JSONObject(read(connection.getInputStream())).getJSONArray("routes");
            if (routes.length() == 0) {
                Timber.w("No route found");
                return null;
            }
            // Only the first route is drawn; missing overview_polyline or points keys also throw
            // JSONException.
            return decodePolyline(routes.getJSONObject(0).getJSONObject("overview_polyline").getString("points"));
        } catch (IOException | JSONException e) {
            Timber.e(e, "Directions request failed");
            return null;
        } finally {
            // connection stays null if building the URL or opening it failed, hence the check.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(ArrayList<LatLng> points) {
        if (points != null) {
            fragment.drawPolyline(points, firstTransit);
        }
    }

    private static String read(InputStream in) throws IOException {
        // try-with-resources closes the stream after reading, even on error.
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies in 4096-byte chunks until read returns -1 at the end of the stream.
            for (int n; (n = input.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            // The bytes are decoded only after all are read, so a multi-byte UTF-8 character split
            // across chunks stays whole.
            return out.toString("UTF-8");
        }
    }

    /**
     * Decodes an encoded polyline: each coordinate is the difference to the previous one in
     * 1e-5 degrees, zig-zag signed and written in 5-bit groups (low first, 0x20 marking that more
     * follow), each group plus 63 as a character.
     */
    private static ArrayList<LatLng> decodePolyline(String encoded) {
        ArrayList<LatLng> points = new ArrayList<>();
        int index = 0;
        // Running totals in 1e-5 degrees; each decoded value is added to the previous point's.
        int lat = 0;
        int lng = 0;
        // Each pass reads one latitude and one longitude, so the string must hold whole pairs; a
        // string cut inside a value runs charAt past its end.
        while (index < encoded.length()) {
            int[] value = new int[2];
            for (int i = 0; i < 2; i++) {
                int shift = 0;
                int result = 0;
                int group;
                do {
                    group = encoded.charAt(index++) - 63;
                    // Groups stack low first: the second group is shifted by 5 bits, the third by
                    // 10.
                    result |= (group & 0x1f) << shift;
                    shift += 5;
                } while (group >= 0x20);
                // Undoes the zig-zag sign: an even result r gives r/2, an odd one gives -(r+1)/2.
                // E.g. "AB": 'A' is 65, group 2, value 1; 'B' is 66, group 3, value ~1 = -2,
                // giving the point (0.00001, -0.00002).
                value[i] = (result & 1) != 0 ? ~(result >> 1) : result >> 1;
            }
            lat += value[0];
            lng += value[1];
            // Dividing by 1e5 turns the integer totals into degrees.
            points.add(new LatLng(lat / 1e5, lng / 1e5));
        }
        return points;
    }
}
