/*
 * Parses one purchase JSON record when it is constructed. productId is required, and the
 * constructor throws JSONException without it. The other fields fall back to an empty string or 0.
 */
package com.taltator.android.mmd.app.vending;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase record as the store sends it.
 */
public class Purchase {
    private final String orderId;
    private final String sku;
    private final long purchaseTime;
    private final String developerPayload;

    public Purchase(String purchaseData) throws JSONException {
        JSONObject json = new JSONObject(purchaseData);
        orderId = json.optString("orderId");
        // This product id is the key under which Inventory stores the purchase.
        sku = json.getString("productId");
        purchaseTime = json.optLong("purchaseTime");
        developerPayload = json.optString("developerPayload");
    }

    public String getOrderId() {
        return orderId;
    }

    public String getSku() {
        return sku;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }
}
