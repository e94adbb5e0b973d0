/*
 * Models one itinerary place: its city, the time-of-day slot it belongs to, descriptive and
 * point-of-interest texts, an optional GeoData location, restaurant and supplementary info, and an
 * optional Transit leg. Besides plain accessors it derives a sized photo address from id, latitude
 * and longitude from GeoData coordinates, and a currency string resource from poiCurrencyType.
 * Static helpers turn a time-of-day type string into colour values read from a Context. Parcelling
 * writes and reads twenty fields in one fixed order, nesting GeoData and Transit as their own
 * Parcelables, and equality and hashing depend on id only.
 */
package com.taltator.android.mmd.data.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.taltator.android.mmd.R;
import com.taltator.android.mmd.util.Constants;

public class Place implements Parcelable{

    /**
     * These exact, case-sensitive strings are the only values the three colour helpers match; any
     * other value, such as "morning", takes each helper's default branch.
     */
    public static final String MORNING_TYPE = "Morning";
    public static final String AFTERNOON_TYPE = "Afternoon";
    public static final String EVENING_TYPE = "Evening";

    protected int id;
    protected int cityId;
    /**
     * Expected to hold one of the three type constants when it is passed to the colour helpers.
     */
    protected String timeOfDayType;
    protected String name;
    protected boolean premium;
    /**
     * Parcelled and printed by toString, but getPhotoURL does not read it; that method builds its
     * address from id.
     */
    protected String photoURL;
    protected String review;
    protected String shortDescription;
    protected String poiStreetName;
    protected String poiLeadingText;
    protected String poiHoursText;
    /**
     * Currency code read by getCurrencyIcon, which needs it to be non-null.
     */
    protected String poiCurrencyType;
    protected String poiPricingText;
    protected String poiNearbyTransitType;
    protected String poiNearbyTransitText;
    /**
     * May be null; getLatitude and getLongitude then return 0.
     */
    protected GeoData geoData;
    protected String restaurantInfo;
    protected String supplementaryInfoType;
    protected String supplementaryInfoContent;
    protected int restaurantId;
    /**
     * Unlike the protected fields this one is private; it is parcelled last, as a nested
     * Parcelable.
     */
    private Transit transit;

    public Place() {
    }

    /**
     * Sets only id; every other field keeps its default, yet the object already equals any fully
     * populated Place with that id.
     */
    public Place(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getTimeOfDayType() {
        return timeOfDayType;
    }

    public void setTimeOfDayType(String timeOfDayType) {
        this.timeOfDayType = timeOfDayType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Width is written before height even though height is the first parameter: getPhotoURL(200,
     * 300) yields a path containing S=W300,H200/O=80/ followed by Constants.imageBaseUrl, the id
     * and .jpg.
     */
    public String getPhotoURL(int height, int width) {
        return "http://images.example/" + "S=W" + width + ",H" + height + "/O=80/" + Constants.imageBaseUrl + id + ".jpg";
    }

    public String getReview() {
        return review;
    }

    public void setReview(String review) {
        this.review = review;
    }

    public String getPoiStreetName() {
        return poiStreetName;
    }

    public void setPoiStreetName(String poiStreetName) {
        this.poiStreetName = poiStreetName;
    }

    public String getPoiLeadingText() {
        return poiLeadingText;
    }

    public void setPoiLeadingText(String poiLeadingText) {
        this.poiLeadingText = poiLeadingText;
    }

    public String getPoiHoursText() {
        return poiHoursText;
    }

    public void setPoiHoursText(String poiHoursText) {
        this.poiHoursText = poiHoursText;
    }

    public String getPoiPricingText() {
        return poiPricingText;
    }

    public void setPoiPricingText(String poiPricingText) {
        this.poiPricingText = poiPricingText;
    }

    public String getPoiNearbyTransitType() {
        return poiNearbyTransitType;
    }

    public void setPoiNearbyTransitType(String poiNearbyTransitType) {
        this.poiNearbyTransitType = poiNearbyTransitType;
    }

    public String getPoiNearbyTransitText() {
        return poiNearbyTransitText;
    }

    public void setPoiNearbyTransitText(String poiNearbyTransitText) {
        this.poiNearbyTransitText = poiNearbyTransitText;
    }

    public GeoData getGeoData() {
        return geoData;
    }

    public void setGeoData(GeoData geoData) {
        this.geoData = geoData;
    }

    public String getRestaurantInfo() {
        return restaurantInfo;
    }

    public void setRestaurantInfo(String restaurantInfo) {
        this.restaurantInfo = restaurantInfo;
    }

    public String getSupplementaryInfoType() {
        return supplementaryInfoType;
    }

    public void setSupplementaryInfoType(String supplementaryInfoType) {
        this.supplementaryInfoType = supplementaryInfoType;
    }

    public String getSupplementaryInfoContent() {
        return supplementaryInfoContent;
    }

    public void setSupplementaryInfoContent(String supplementaryInfoContent) {
        this.supplementaryInfoContent = supplementaryInfoContent;
    }

    public Transit getTransit() {
        return transit;
    }

    public void setTransit(Transit transit) {
        this.transit = transit;
    }

    public boolean isPremium() { return premium; }

    public void setPremium(boolean premium) { this.premium = premium; }

    public String getShortDescription() { return shortDescription; }

    public void setShortDescription(String shortDescription) { this.shortDescription = shortDescription; }

    public String getPoiCurrencyType() { return poiCurrencyType; }

    public void setPoiCurrencyType(String poiCurrencyType) { this.poiCurrencyType = poiCurrencyType; }

    public int getRestaurantId() { return restaurantId; }

    public void setRestaurantId(int restaurantId) { this.restaurantId = restaurantId; }

    /**
     * Returns 0 when geoData is null. Otherwise it reads element 0 of the geometry coordinates,
     * which must be a Float or reading it throws ClassCastException.
     */
    public float getLatitude() {
        float latitude = 0;
        if (geoData != null) {
            latitude = geoData.getGeometry().getCoordinates().get(0);
        }
        return latitude;
    }

    /**
     * Reads element 1 of the same coordinate list, so longitude has the same null rule and Float
     * requirement as getLatitude; with geoData null both return 0, which is also a real
     * coordinate.
     */
    public float getLongitude() {
        float longitude = 0;
        if (geoData != null) {
            longitude = geoData.getGeometry().getCoordinates().get(1);
        }
        return longitude;
    }

    /**
     * Switching on a String throws NullPointerException when type is null; any unmatched type
     * yields the framework transparent colour.
     */
    public static int getBackgroundColorByType(Context context, String type) {
        int color;
        switch (type) {
            case MORNING_TYPE:
                color = context.getResources().getColor(R.color.morning_background_color);
                break;

            case AFTERNOON_TYPE:
                color = context.getResources().getColor(R.color.afternoon_background_color);
                break;

            case EVENING_TYPE:
                color = context.getResources().getColor(R.color.evening_background_color);
                break;

            default:
                color = context.getResources().getColor(android.R.color.transparent);
                break;
        }
        return color;
    }

    /**
     * Same mapping as getBackgroundColorByType but to placeholder shades; an unmatched type gets
     * its own no-time-of-day placeholder colour instead of transparent.
     */
    public static int getPlaceholderBackgroundColorByType(Context context, String type) {
        int color;
        switch (type) {
            case MORNING_TYPE:
                color = context.getResources().getColor(R.color.morning_background_placeholder_color);
                break;

            case AFTERNOON_TYPE:
                color = context.getResources().getColor(R.color.afternoon_background_placeholder_color);
                break;

            case EVENING_TYPE:
                color = context.getResources().getColor(R.color.evening_background_placeholder_color);
                break;

            default:
                color = context.getResources().getColor(R.color.no_time_of_day_background_placeholder_color);
                break;
        }
        return color;
    }

    /**
     * Unmatched types fall back to the framework darker_gray colour; a null type throws
     * NullPointerException like the other two helpers.
     */
    public static int getPlaceholderColorByType(Context context, String type) {
        int color;
        switch (type) {
            case MORNING_TYPE:
                color = context.getResources().getColor(R.color.morning_placeholder_color);
                break;

            case AFTERNOON_TYPE:
                color = context.getResources().getColor(R.color.afternoon_placeholder_color);
                break;

            case EVENING_TYPE:
                color = context.getResources().getColor(R.color.evening_placeholder_color);
                break;

            default:
                color = context.getResources().getColor(android.R.color.darker_gray);
                break;
        }
        return color;
    }

    /**
     * Returns a string resource id chosen from poiCurrencyType. USD, AUD and HKD share
     * R.string.usd, and so does any unlisted code, so "CAD" also gives R.string.usd; a null
     * poiCurrencyType throws NullPointerException because the switch is on a String.
     */
    public int getCurrencyIcon() {
        int currency;
        switch (poiCurrencyType) {
            case "USD":
            case "AUD":
            case "HKD":
                currency = R.string.usd;
                break;

            case "EUR":
                currency = R.string.eur;
                break;

            case "GBP":
                currency = R.string.gbp;
                break;

            case "JPY":
                currency = R.string.jpy;
                break;

            default:
                currency = R.string.usd;
                break;
        }

        return currency;
    }

    @Override
    public boolean equals(Object o) {
        boolean result = false;
        // Only id is compared, so two places with the same id but different text are equal; null
        // or a non-Place argument returns false.
        if (o instanceof Place) {
            result = (this.id == ((Place) o).getId());
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Consistent with equals because it returns id itself.
        return id;
    }

    @Override
    public String toString() {
        return "Place{" +
                "id=" + id +
                ", cityId=" + cityId +
                ", timeOfDayType='" + timeOfDayType + '\'' +
                ", name='" + name + '\'' +
                ", premium=" + premium +
                ", photoURL='" + photoURL + '\'' +
                ", review='" + review + '\'' +
                ", shortDescription='" + shortDescription + '\'' +
                ", poiStreetName='" + poiStreetName + '\'' +
                ", poiLeadingText='" + poiLeadingText + '\'' +
                ", poiHoursText='" + poiHoursText + '\'' +
                ", poiCurrencyType='" + poiCurrencyType + '\'' +
                ", poiPricingText='" + poiPricingText + '\'' +
                ", poiNearbyTransitType='" + poiNearbyTransitType + '\'' +
                ", poiNearbyTransitText='" + poiNearbyTransitText + '\'' +
                ", geoData=" + geoData +
                ", restaurantInfo='" + restaurantInfo + '\'' +
                ", supplementaryInfoType='" + supplementaryInfoType + '\'' +
                ", supplementaryInfoContent='" + supplementaryInfoContent + '\'' +
                ", transit=" + transit +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // This order, including the nested geoData and transit writes, is the format the private
        // Parcel constructor reads; adding or moving a field means changing both together.
        out.writeInt(id);
        out.writeInt(cityId);
        out.writeString(timeOfDayType);
        out.writeString(name);
        // Parcel has no boolean write here, so premium is stored as one byte, 1 for true and 0 for
        // false.
        out.writeByte((byte) (premium ? 1 : 0));
        out.writeString(photoURL);
        out.writeString(review);
        out.writeString(shortDescription);
        out.writeString(poiStreetName);
        out.writeString(poiLeadingText);
        out.writeString(poiHoursText);
        out.writeString(poiCurrencyType);
        out.writeString(poiPricingText);
        out.writeString(poiNearbyTransitType);
        out.writeString(poiNearbyTransitText);
        // The nested object is written through its own writeToParcel, with flags 0.
        out.writeParcelable(geoData, 0);
        out.writeString(restaurantInfo);
        out.writeString(supplementaryInfoType);
        out.writeString(supplementaryInfoContent);
        out.writeParcelable(transit, 0);
    }

    public static final Parcelable.Creator<Place> CREATOR
            = new Parcelable.Creator<Place>() {

        public Place createFromParcel(Parcel in) {
            return new Place(in);
        }

        public Place[] newArray(int size) {
            return new Place[size];
        }
    };

    private Place(Parcel in) {
        id = in.readInt();
        cityId = in.readInt();
        timeOfDayType = in.readString();
        name = in.readString();
        // Any non-zero byte becomes true, matching the 1 written for premium.
        premium = in.readByte() != 0;
        photoURL = in.readString();
        review = in.readString();
        shortDescription = in.readString();
        poiStreetName = in.readString();
        poiLeadingText = in.readString();
        poiHoursText = in.readString();
        poiCurrencyType = in.readString();
        poiPricingText = in.readString();
        poiNearbyTransitType = in.readString();
        poiNearbyTransitText = in.readString();
        // readParcelable needs a class loader that can see GeoData to find its CREATOR; the same
        // applies to Transit below.
        geoData = in.readParcelable(GeoData.class.getClassLoader());
        restaurantInfo = in.readString();
        supplementaryInfoType = in.readString();
        supplementaryInfoContent = in.readString();
        transit = in.readParcelable(Transit.class.getClassLoader());
    }

}
