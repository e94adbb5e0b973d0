/*
 * Wraps a BillingService for one caller. startSetup binds the service. queryInventoryAsync turns
 * the store's purchase and product JSON records into an Inventory. launchPurchaseFlow opens the
 * store's buy screen, and the activity passes the reply back through handleActivityResult. The
 * busy flag marks an inventory query or purchase flow as open. purchaseRequestCode and
 * purchaseListener tie a reply to the one flow in progress, so a second launch replaces the first.
 */
package com.taltator.android.mmd.app.vending;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.android.vending.billing.InAppBillingService;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Talks to the Play Store's in-app billing service: setup, inventory query and purchase flow.
 * Every listener is called later on the main thread, and no longer once the helper is disposed.
 */
public class IabHelper {

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void queryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    private final Context context;
    /**
     * Reports are posted rather than called in place, so a listener never runs inside the call
     * that started the work.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BillingService service;
    private boolean debugLog;
    /**
     * Set by queryInventoryAsync and launchPurchaseFlow; cleared when the inventory report runs or
     * when handleActivityResult takes a purchase reply.
     */
    private boolean busy;
    private boolean disposed;
    /**
     * Request code of the open purchase flow; handleActivityResult ignores replies that carry any
     * other code.
     */
    private int purchaseRequestCode;
    /**
     * Non-null only while a purchase flow waits for its reply. handleActivityResult and dispose
     * clear it, so each flow reports at most once.
     */
    private OnIabPurchaseFinishedListener purchaseListener;

    public IabHelper(Context context) {
        // Only the application context is kept, so the helper does not hold on to the activity
        // that created it.
        this.context = context.getApplicationContext();
    }

    public void enableDebugLogging(boolean enable) {
        debugLog = enable;
    }

    public boolean isBusy() {
        return busy;
    }

    /**
     * Connects to the billing service; fails when the device has none.
     */
    public void startSetup(final OnIabSetupFinishedListener listener) {
        logDebug("Starting in-app billing setup.");
        // A null service means no billing on this device. Later calls test for null and answer
        // with errors instead of calling the service.
        service = InAppBillingService.bind(context);
        final IabResult result = service == null
                ? new IabResult(BillingService.RESULT_BILLING_UNAVAILABLE, "Billing service unavailable on device.")
                : new IabResult(BillingService.RESULT_OK, "Setup successful.");
        post(new Runnable() {
            @Override public void run() {
                listener.onIabSetupFinished(result);
            }
        });
    }

    /**
     * Reads the owned purchases and, when querySkuDetails is set, the details of the owned
     * products and of moreSkus (may be null).
     */
    public void queryInventoryAsync(boolean querySkuDetails, List<String> moreSkus,
                                    final QueryInventoryFinishedListener listener) {
        busy = true;
        final Inventory inventory = new Inventory();
        IabResult result = new IabResult(BillingService.RESULT_OK, "Inventory refresh successful.");
        // Before setup or after dispose, the inventory stays empty and the result is RESULT_ERROR.
        if (service == null) {
            result = new IabResult(BillingService.RESULT_ERROR, "Billing is not set up.");
        } else {
            try {
                for (String purchaseData : service.getPurchases(context.getPackageName())) {
                    Purchase purchase = new Purchase(purchaseData);
                    // Keyed by product id, so a second record for the same product replaces the
                    // first.
                    inventory.purchases.put(purchase.getSku(), purchase);
                }
                if (querySkuDetails) {
                    // Details are asked for the owned products plus moreSkus, and duplicates are
                    // passed as they stand. Example: owned [a] and moreSkus [a, b] ask for [a, a,
                    // b].
                    List<String> skus = new ArrayList<>(inventory.purchases.keySet());
                    if (moreSkus != null) {
                        skus.addAll(moreSkus);
                    }
                    for (String detailsData : service.getSkuDetails(context.getPackageName(), skus)) {
                        SkuDetails details = new SkuDetails(detailsData);
                        inventory.details.put(details.sku, details);
                    }
                }
            } catch (JSONException e) {
                result = new IabResult(BillingService.RESULT_ERROR, "Bad inventory response: " + e.getMessage());
            }
        }
        logDebug("Inventory query: " + result);
        // Copied to a final local because result is reassigned above and the anonymous Runnable
        // can only capture effectively final variables.
        final IabResult queryResult = result;
        post(new Runnable() {
            @Override public void run() {
                // Cleared on the main thread just before the listener runs, so the listener can
                // start the next operation.
                busy = false;
                listener.queryInventoryFinished(queryResult, inventory);
            }
        });
    }

    /**
     * Opens the store's purchase screen for sku. Its reply comes back with requestCode to the
     * activity's onActivityResult, which hands it to {@link #handleActivityResult}.
     */
    public void launchPurchaseFlow(Activity activity, String sku, final int requestCode,
                                   OnIabPurchaseFinishedListener listener) {
        logDebug("Launching purchase flow for " + sku);
        busy = true;
        // Stored first so that the early-failure path below reaches handleActivityResult with a
        // matching code.
        purchaseRequestCode = requestCode;
        purchaseListener = listener;
        if (service == null) {
            // With no service the flow ends at once: a RESULT_CANCELED reply carrying
            // RESULT_BILLING_UNAVAILABLE goes through handleActivityResult, which reports that
            // code.
            final Intent reply = new Intent().putExtra(BillingService.RESPONSE_CODE,
                    BillingService.RESULT_BILLING_UNAVAILABLE);
            post(new Runnable() {
                @Override public void run() {
                    handleActivityResult(requestCode, Activity.RESULT_CANCELED, reply);
                }
            });
            return;
        }
        // The developer payload sent to the store is always empty.
        activity.startActivityForResult(service.getBuyIntent(activity.getPackageName(), sku, ""), requestCode);
    }

    /**
     * Ends the purchase flow waiting for requestCode; returns false for any other request.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Rejects replies to other requests, and a second reply after the listener has been taken.
        if (purchaseListener == null || requestCode != purchaseRequestCode) {
            return false;
        }
        OnIabPurchaseFinishedListener listener = purchaseListener;
        purchaseListener = null;
        busy = false;
        // A missing intent or a missing RESPONSE_CODE counts as RESULT_ERROR.
        int response = data == null ? BillingService.RESULT_ERROR
                : data.getIntExtra(BillingService.RESPONSE_CODE, BillingService.RESULT_ERROR);
        String purchaseData = data == null ? null : data.getStringExtra(BillingService.INAPP_PURCHASE_DATA);
        logDebug("Purchase result " + resultCode + ", response " + response);
        if (resultCode != Activity.RESULT_OK || response != BillingService.RESULT_OK || purchaseData == null) {
            // An OK store code with a failed activity result or no data becomes RESULT_ERROR, so
            // this path never reports success. Example: RESULT_CANCELED with response 0 reports 6,
            // while response 1 reports 1.
            listener.onIabPurchaseFinished(new IabResult(response == BillingService.RESULT_OK
                    ? BillingService.RESULT_ERROR : response, "Purchase not completed."), null);
            return true;
        }
        try {
            listener.onIabPurchaseFinished(new IabResult(BillingService.RESULT_OK, "Purchase successful."),
                    new Purchase(purchaseData));
        } catch (JSONException e) {
            listener.onIabPurchaseFinished(new IabResult(BillingService.RESULT_ERROR,
                    "Bad purchase data: " + e.getMessage()), null);
        }
        return true;
    }

    /**
     * Lets go of the billing service; nothing is reported after this.
     */
    public void dispose() {
        logDebug("Disposing.");
        // Reports still queued pass through post, which now drops them.
        disposed = true;
        service = null;
        purchaseListener = null;
    }

    private void post(final Runnable report) {
        handler.post(new Runnable() {
            @Override public void run() {
                // The flag is checked when the report runs, not when it was queued, so dispose
                // also silences reports already waiting.
                if (!disposed) {
                    report.run();
                }
            }
        });
    }

    private void logDebug(String message) {
        if (debugLog) {
            Timber.d(message);
        }
    }
}
