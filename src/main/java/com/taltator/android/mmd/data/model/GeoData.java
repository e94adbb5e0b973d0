/*
 * Holds a place's point for Jackson binding and for passing between components as a Parcelable.
 * GeoData writes its Geometry as a nested parcelable, Geometry writes its coordinate list, and
 * each reads its data back in the same order.
 */
package com.taltator.android.mmd.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A place's location as read by Jackson from {"geometry":{"coordinates":[lat,lon]}}.
 */
public class GeoData implements Parcelable {

    /**
     * Null until it is set or read. writeParcelable writes a null marker for it, and
     * readParcelable gives back null.
     */
    private Geometry geometry;

    public GeoData() {
    }

    public Geometry getGeometry() {
        return geometry;
    }

    public void setGeometry(Geometry geometry) {
        this.geometry = geometry;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(geometry, flags);
    }

    public static final Parcelable.Creator<GeoData> CREATOR
            = new Parcelable.Creator<GeoData>() {

        public GeoData createFromParcel(Parcel in) {
            return new GeoData(in);
        }

        public GeoData[] newArray(int size) {
            return new GeoData[size];
        }
    };

    private GeoData(Parcel in) {
        // The Geometry class loader lets the parcel find Geometry's CREATOR by class name.
        geometry = in.readParcelable(Geometry.class.getClassLoader());
    }

    /**
     * The point itself: latitude first, then longitude.
     */
    public static class Geometry implements Parcelable {

        /**
         * Starts empty so the parcel constructor can read into it, and callers get an empty list
         * rather than null.
         */
        private List<Float> coordinates = new ArrayList<>();

        public Geometry() {
        }

        public List<Float> getCoordinates() {
            return coordinates;
        }

        public void setCoordinates(List<Float> coordinates) {
            this.coordinates = coordinates;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // writeList stores each Float as a typed value, which readList restores using the
            // Float class loader.
            out.writeList(coordinates);
        }

        public static final Parcelable.Creator<Geometry> CREATOR
                = new Parcelable.Creator<Geometry>() {

            public Geometry createFromParcel(Parcel in) {
                return new Geometry(in);
            }

            public Geometry[] newArray(int size) {
                return new Geometry[size];
            }
        };

        private Geometry(Parcel in) {
            // Appends to the list made by the field initializer, which has already run when this
            // constructor body starts.
            in.readList(coordinates, Float.class.getClassLoader());
        }
    }
}
