package com.taltator.android.mmd.app.vending;

import android.content.Intent;

import java.util.List;

/**
 * What IabHelper asks of the Play Store's in-app billing service. Purchases and product details
 * travel as the store's JSON records.
 */
public interface BillingService {
    String RESPONSE_CODE = "RESPONSE_CODE";
    String INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";

    int RESULT_OK = 0;
    int RESULT_USER_CANCELED = 1;
    int RESULT_BILLING_UNAVAILABLE = 3;
    int RESULT_ERROR = 6;

    /** The purchase records of the products the user owns. */
    List<String> getPurchases(String packageName);

    /** The details (productId, price) of each of the given products the store sells. */
    List<String> getSkuDetails(String packageName, List<String> skus);

    /**
     * The intent of the store's purchase screen for sku. Started for a result, the screen answers
     * with RESPONSE_CODE and, once paid, INAPP_PURCHASE_DATA.
     */
    Intent getBuyIntent(String packageName, String sku, String developerPayload);
}
