/*
 * Holds one day of an itinerary: a name, a city id, an int date, and the ids of the places chosen
 * for morning, afternoon and evening. Instances cross Android component boundaries as Parcels,
 * with writeToParcel and the private Parcel constructor handling the same seven fields in the same
 * order. Identity, hashing and ordering all depend on id alone.
 */
package com.taltator.android.mmd.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties({"stability"}) // Parcelable.getStability() (API 31+) is not a field of a day
public class Day implements Parcelable, Comparable<Day>{

    private long id;
    private String name;
    private int cityId;
    private int date;
    private int morningPlaceId;
    private int afternoonPlaceId;
    private int eveningPlaceId;

    public Day(){

    }

    // The argument is stored as this day's own id, so equals, hashCode and compareTo treat every
    // Day built from the same value as the same day.
    public Day(long itineraryId){
        super();
        setId(itineraryId);
    }

    public int getEveningPlaceId() {
        return eveningPlaceId;
    }

    public void setEveningPlaceId(int eveningPlaceId) {
        this.eveningPlaceId = eveningPlaceId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getDate() {
        return date;
    }

    public void setDate(int date) {
        this.date = date;
    }

    public int getMorningPlaceId() {
        return morningPlaceId;
    }

    public void setMorningPlaceId(int morningPlaceId) {
        this.morningPlaceId = morningPlaceId;
    }

    public int getAfternoonPlaceId() {
        return afternoonPlaceId;
    }

    public void setAfternoonPlaceId(int afternoonPlaceId) {
        this.afternoonPlaceId = afternoonPlaceId;
    }
    
    @Override
    public String toString() {
        return "Day{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", cityId=" + cityId +
                ", date=" + date +
                ", morningPlaceId=" + morningPlaceId +
                ", afternoonPlaceId=" + afternoonPlaceId +
                ", eveningPlaceId=" + eveningPlaceId +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Field order here is the wire format; the private Parcel constructor must read the same
        // types in the same order, or every later field is read misaligned.
        out.writeLong(id);
        out.writeString(name);
        out.writeInt(cityId);
        out.writeInt(date);
        out.writeInt(morningPlaceId);
        out.writeInt(afternoonPlaceId);
        out.writeInt(eveningPlaceId);
    }

    public static final Parcelable.Creator<Day> CREATOR
            = new Parcelable.Creator<Day>() {

        public Day createFromParcel(Parcel in) {
            return new Day(in);
        }

        public Day[] newArray(int size) {
            return new Day[size];
        }
    };

    private Day(Parcel in) {
        id = in.readLong();
        name = in.readString();
        cityId = in.readInt();
        date = in.readInt();
        morningPlaceId = in.readInt();
        afternoonPlaceId = in.readInt();
        eveningPlaceId = in.readInt();
    }

    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if (o instanceof Day) {
            // Only id is compared, so two days with different names or places but id 7 are equal;
            // a null or non-Day argument fails instanceof and gives false.
            result = (this.id == ((Day) o).getId());
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing id alone; Long's hash folds the high and low 32 bits together,
        // so id 5 hashes to 5.
        return Long.valueOf(id).hashCode();
    }

    @Override
    public int compareTo(Day another) {
        // Sorts by ascending id; Long.compare avoids the overflow that subtracting two longs and
        // casting to int could give.
        return Long.compare(this.getId(), another.getId());
    }
}
