/*
 * Describes one travel leg between two places: a transport type string, a duration, the ids of the
 * start and end places and the destination's name. A static lookup turns a type string into a
 * drawable resource id for its icon, or null when the string is unknown. Parcelling writes and
 * reads the six fields in one fixed order through the package-private Parcel constructor.
 */
package com.taltator.android.mmd.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.taltator.android.mmd.R;

public class Transit implements Parcelable {

    /**
     * Only five type names have constants; getIconResourceForTransitType matches these and other
     * literals, such as "ferry" and "tube", directly.
     */
    public static final String BUS_TYPE = "bus";
    public static final String TRAIN_TYPE = "train";
    public static final String TRAM_TYPE = "tram";
    public static final String WALKING_TYPE = "walking";
    public static final String SUBWAY_TYPE = "subway";

    private int id;
    private String transitType;
    private int duration;
    private int fromPlaceId;
    private int toPlaceId;
    private String toPlaceName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTransitType() {
        return transitType;
    }

    public void setTransitType(String transitType) {
        this.transitType = transitType;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getFromPlaceId() {
        return fromPlaceId;
    }

    public void setFromPlaceId(int fromPlaceId) {
        this.fromPlaceId = fromPlaceId;
    }

    public int getToPlaceId() {
        return toPlaceId;
    }

    public void setToPlaceId(int toPlaceId) {
        this.toPlaceId = toPlaceId;
    }

    public String getToPlaceName() {
        return toPlaceName;
    }

    public void setToPlaceName(String toPlaceName) {
        this.toPlaceName = toPlaceName;
    }

    /**
     * Returns a boxed Integer so that null can mean no icon; callers must check before unboxing to
     * int. Matching is exact and case-sensitive, so "Bus" gives null, and several names share one
     * icon, e.g. "metro", "mrt" and "muni" all give ic_transit_mrt. A null transitType throws
     * NullPointerException.
     */
    public static Integer getIconResourceForTransitType(String transitType) {
        Integer resId;
        switch (transitType) {
            case "bart":
                resId = R.drawable.ic_transit_atom;
                break;

            case "bus":
                resId = R.drawable.ic_transit_bus;
                break;

            case "ferry":
                resId = R.drawable.ic_transit_ferry;
                break;

            case "metro":
            case "mrt":
            case "muni":
                resId = R.drawable.ic_transit_mrt;
                break;

            case "subte":
            case "sbahn":
            case "strain":
            case "skytrain":
            case "subway":
                resId = R.drawable.ic_transit_subway;
                break;

            case "tunnelbana":
            case "tbane":
            case "bostont":
                resId = R.drawable.ic_transit_tunnelbana;
                break;

            case "train":
                resId = R.drawable.ic_transit_train;
                break;

            case "tram":
                resId = R.drawable.ic_transit_tram;
                break;

            case "tube":
                resId = R.drawable.ic_transit_tube;
                break;

            case "ubane":
            case "underground":
                resId = R.drawable.ic_transit_underground;
                break;

            case "walking":
                resId = R.drawable.ic_transit_walking;
                break;

            default:
                resId = null;
                break;
        }

        return resId;
    }

    @Override
    public String toString() {
        return "Transit{" +
                "id=" + id +
                ", transitType='" + transitType + '\'' +
                ", duration=" + duration +
                ", fromPlaceId=" + fromPlaceId +
                ", toPlaceId=" + toPlaceId +
                ", toPlaceName=" + toPlaceName +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Must stay in step with Transit(Parcel): ints and strings are read back in exactly this
        // order.
        out.writeInt(id);
        out.writeString(transitType);
        out.writeInt(duration);
        out.writeInt(fromPlaceId);
        out.writeInt(toPlaceId);
        out.writeString(toPlaceName);
    }

    /**
     * Declaring the Parcel constructor removes Java's implicit no-argument one, so this explicit
     * empty constructor is what lets code create a Transit without a Parcel.
     */
    public Transit() {
    }

    /**
     * CREATOR is the static field name Android's Parcel machinery looks up to rebuild Transit
     * objects, including the one nested in Place.
     */
    public static final Creator<Transit> CREATOR = new Creator<Transit>() {
        @Override
        public Transit createFromParcel(Parcel in) {
            return new Transit(in);
        }

        @Override
        public Transit[] newArray(int size) {
            return new Transit[size];
        }
    };

    /**
     * Package-private and reached from CREATOR; each read mirrors one write in writeToParcel.
     */
    Transit(Parcel in) {
        id = in.readInt();
        transitType = in.readString();
        duration = in.readInt();
        fromPlaceId = in.readInt();
        toPlaceId = in.readInt();
        toPlaceName = in.readString();
    }
}
