/*
 * Carries one in-app product between the database, the store and the screens. The database side
 * sets the product id, key, bundle flag, order, name and city ids. The store side sets the order
 * id, purchase time, ownership flag and local price. writeToParcel and the Parcel constructor must
 * keep the same field order, because a parcel carries no field names.
 */
package com.taltator.android.mmd.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * An in-app product of the bundled database with the ids of the cities it unlocks, and the store
 * details (availability, local price, order) filled in once the store has answered.
 */
public class IAP implements Parcelable {

    private int productId;
    private String productKey;
    /**
     * A Boolean rather than a boolean, so an unknown value stays null; writeValue and readValue
     * carry that null through the parcel.
     */
    private Boolean bundle;
    private int order;
    private String name;
    /**
     * Starts empty so that the parcel constructor can read the city ids into it.
     */
    private List<Integer> ids = new ArrayList<>();
    private String orderId;
    private long purchaseTime;
    private boolean iapValue;
    private String localPrice;

    public IAP() {
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getProductKey() {
        return productKey;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public Boolean isBundle() {
        return bundle;
    }

    public void setBundle(Boolean bundle) {
        this.bundle = bundle;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Integer> getIds() {
        return ids;
    }

    public void setIds(List<Integer> ids) {
        this.ids = ids;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPurchaseTime(long purchaseTime) {
        this.purchaseTime = purchaseTime;
    }

    public void setIapValue(boolean iapValue) {
        this.iapValue = iapValue;
    }

    public void setLocalPrice(String localPrice) {
        this.localPrice = localPrice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(productId);
        out.writeString(productKey);
        // writeValue tags the value with its type, so null and false come back as different
        // values.
        out.writeValue(bundle);
        out.writeInt(order);
        out.writeString(name);
        out.writeList(ids);
        out.writeString(orderId);
        out.writeLong(purchaseTime);
        // The boolean goes through the parcel as one byte, 1 for true and 0 for false.
        out.writeByte((byte) (iapValue ? 1 : 0));
        out.writeString(localPrice);
    }

    public static final Parcelable.Creator<IAP> CREATOR
            = new Parcelable.Creator<IAP>() {

        public IAP createFromParcel(Parcel in) {
            return new IAP(in);
        }

        public IAP[] newArray(int size) {
            return new IAP[size];
        }
    };

    private IAP(Parcel in) {
        productId = in.readInt();
        productKey = in.readString();
        // Must be read at the same position it was written, between productKey and order.
        bundle = (Boolean) in.readValue(Boolean.class.getClassLoader());
        order = in.readInt();
        name = in.readString();
        // Appends to the empty list made by the field initializer.
        in.readList(ids, Integer.class.getClassLoader());
        orderId = in.readString();
        purchaseTime = in.readLong();
        iapValue = in.readByte() != 0;
        localPrice = in.readString();
    }
}
