/*
 * Stand-in for the Play Store's in-app billing service (its purchase screen is PurchaseScreen),
 * which cannot be had here. It answers unpaid: the user owns no product and a purchase flow ends
 * with the user cancelling. Only a test's own call can change that: recordPurchase(sku) makes the
 * store report sku as paid, setAvailable(false) takes the service away (setup fails), reset()
 * undoes both.
 */
package com.android.vending.billing;

import android.content.Context;
import android.content.Intent;

import com.taltator.android.mmd.app.vending.BillingService;

import org.json.JSONObject;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class InAppBillingService implements BillingService {
    private static boolean available = true;
    private static int orderCount;
    private static final Map<String, Map<String, Object>> purchases = new LinkedHashMap<>();

    /** The service, or null when the device has none. */
    public static InAppBillingService bind(Context context) {
        return available ? new InAppBillingService() : null;
    }

    /** Tests only: the user has paid for sku. */
    public static synchronized void recordPurchase(String sku) {
        Map<String, Object> record = new HashMap<>();
        record.put("orderId", "GPA." + (++orderCount));
        record.put("productId", sku);
        record.put("purchaseTime", System.currentTimeMillis());
        record.put("developerPayload", "");
        purchases.put(sku, record);
    }

    /** Tests only: whether the device has a billing service. */
    public static void setAvailable(boolean isAvailable) {
        available = isAvailable;
    }

    /** Tests only: back to an available service and no purchases. */
    public static synchronized void reset() {
        available = true;
        purchases.clear();
    }

    /** The local price of sku: one of five tiers, picked by the product key. */
    public static String priceOf(String sku) {
        return NumberFormat.getCurrencyInstance().format(0.99 + Math.floorMod(sku.hashCode(), 5));
    }

    @Override
    public synchronized List<String> getPurchases(String packageName) {
        List<String> data = new ArrayList<>();
        for (Map<String, Object> record : purchases.values()) {
            data.add(new JSONObject(record).toString());
        }
        return data;
    }

    @Override
    public List<String> getSkuDetails(String packageName, List<String> skus) {
        List<String> data = new ArrayList<>();
        for (String sku : skus) {
            Map<String, Object> details = new HashMap<>();
            details.put("productId", sku);
            details.put("price", priceOf(sku));
            data.add(new JSONObject(details).toString());
        }
        return data;
    }

    /** The stand-in purchase screen for sku. */
    @Override
    public Intent getBuyIntent(String packageName, String sku, String developerPayload) {
        return new Intent().setClassName(packageName, PurchaseScreen.class.getName())
                .putExtra("sku", sku).putExtra("developerPayload", developerPayload);
    }

    /** The purchase screen's answer: paid only for a product a test recorded; otherwise the user cancels. */
    static synchronized Intent answer(String sku, String developerPayload) {
        Map<String, Object> record = purchases.get(sku);
        if (record == null) {
            return new Intent().putExtra(RESPONSE_CODE, RESULT_USER_CANCELED);
        }
        record.put("developerPayload", developerPayload);
        return new Intent().putExtra(RESPONSE_CODE, RESULT_OK)
                .putExtra(INAPP_PURCHASE_DATA, new JSONObject(record).toString());
    }
}
