/*
 * Carries the success screen's title and message as a Parcelable, so they can travel in a Bundle
 * or Intent and be rebuilt by CREATOR.
 */
package com.taltator.luna.common.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the success screen shows after a login: a title and a message.
 */
public class LunaSuccessData implements Parcelable {

    private final String title;
    private final String message;

    public LunaSuccessData(String title, String message) {
        this.title = title;
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        // createFromParcel reads the strings back in this same order, so title must be written
        // before message.
        dest.writeString(title);
        dest.writeString(message);
    }

    public static final Creator<LunaSuccessData> CREATOR = new Creator<LunaSuccessData>() {
        @Override public LunaSuccessData createFromParcel(Parcel source) {
            // Java evaluates arguments left to right, so the first readString fills title.
            return new LunaSuccessData(source.readString(), source.readString());
        }

        @Override public LunaSuccessData[] newArray(int size) {
            return new LunaSuccessData[size];
        }
    };
}
