/*
 * Carries the welcome screen's icon resource id, title and description as a Parcelable, written
 * and then read back by CREATOR in one fixed order.
 */
package com.taltator.luna.common.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the welcome screen shows: an SVG icon (raw resource id, -1 for none), a title and a
 * description.
 */
public class LunaWelcomeData implements Parcelable {

    private final int icon;
    private final String title;
    private final String description;

    public LunaWelcomeData(int icon, String title, String description) {
        this.icon = icon;
        this.title = title;
        this.description = description;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        // The order int, title, description must match createFromParcel, or a string would be read
        // where the int was written.
        dest.writeInt(icon);
        dest.writeString(title);
        dest.writeString(description);
    }

    public static final Creator<LunaWelcomeData> CREATOR = new Creator<LunaWelcomeData>() {
        @Override public LunaWelcomeData createFromParcel(Parcel source) {
            // Java evaluates arguments left to right, so the reads happen in the order written
            // above.
            return new LunaWelcomeData(source.readInt(), source.readString(), source.readString());
        }

        @Override public LunaWelcomeData[] newArray(int size) {
            return new LunaWelcomeData[size];
        }
    };
}
