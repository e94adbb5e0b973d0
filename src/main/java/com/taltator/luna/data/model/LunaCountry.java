package com.taltator.luna.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A country of the nationality picker, read from the static country list: {"name":"..."}.
 */
public class LunaCountry implements Parcelable {

    private String name;

    public LunaCountry(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * The picker rows show this text.
     */
    @Override public String toString() {
        return name;
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
    }

    public static final Creator<LunaCountry> CREATOR = new Creator<LunaCountry>() {
        @Override public LunaCountry createFromParcel(Parcel source) {
            return new LunaCountry(source.readString());
        }

        @Override public LunaCountry[] newArray(int size) {
            return new LunaCountry[size];
        }
    };
}
