package com.taltator.android.mmd.app.vending;

import java.util.HashMap;
import java.util.Map;

/**
 * The owned purchases and the product details one inventory query returned, by product key.
 */
public class Inventory {
    final Map<String, Purchase> purchases = new HashMap<>();
    final Map<String, SkuDetails> details = new HashMap<>();

    /** The purchase of sku, or null when it is not owned. */
    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }

    /** Whether the store returned details (and so a price) for sku. */
    public boolean isSkuAvailable(String sku) {
        return details.containsKey(sku);
    }

    public SkuDetails getProductDetails(String sku) {
        return details.get(sku);
    }
}
