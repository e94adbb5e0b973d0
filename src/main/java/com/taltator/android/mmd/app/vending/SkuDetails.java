package com.taltator.android.mmd.app.vending;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A product's details as the store sends them, with its price in the user's currency.
 */
public class SkuDetails {
    final String sku;
    private final String price;

    SkuDetails(String detailsData) throws JSONException {
        JSONObject json = new JSONObject(detailsData);
        sku = json.getString("productId");
        price = json.getString("price");
    }

    public String getPrice() {
        return price;
    }
}
