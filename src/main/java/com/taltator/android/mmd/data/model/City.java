package com.taltator.android.mmd.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.taltator.android.mmd.R;

/**
 * A city of the bundled database. City ids run from 0 and also index the per-city resources.
 */
public class City implements Parcelable {

    private int id;
    private String name;
    private String shortName;

    public City() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    /**
     * Returns the string resource holding the name of the city with this id, or 0 for an unknown id.
     */
    public static int getCityName(int cityId) {
        switch (cityId) {
            case 0:
                return R.string.city_name_0;
            case 1:
                return R.string.city_name_1;
            case 2:
                return R.string.city_name_2;
            default:
                return 0;
        }
    }

    /**
     * Returns the raw SVG resource of the icon of the city with this id, or 0 for an unknown id.
     */
    public static int getCityIcon(int cityId) {
        switch (cityId) {
            case 0:
                return R.raw.city_icon_0;
            case 1:
                return R.raw.city_icon_1;
            case 2:
                return R.raw.city_icon_2;
            default:
                return 0;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(id);
        out.writeString(name);
        out.writeString(shortName);
    }

    public static final Parcelable.Creator<City> CREATOR
            = new Parcelable.Creator<City>() {

        public City createFromParcel(Parcel in) {
            return new City(in);
        }

        public City[] newArray(int size) {
            return new City[size];
        }
    };

    private City(Parcel in) {
        id = in.readInt();
        name = in.readString();
        shortName = in.readString();
    }
}
