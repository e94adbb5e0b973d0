/*
 * Stand-in for the Play Store's purchase screen, which cannot be had here. Started for a result, it
 * answers at once with InAppBillingService's answer: paid for a product a test recorded, otherwise
 * the user cancels.
 */
package com.android.vending.billing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.taltator.android.mmd.app.vending.BillingService;

public class PurchaseScreen extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent reply = InAppBillingService.answer(getIntent().getStringExtra("sku"),
                getIntent().getStringExtra("developerPayload"));
        boolean paid = reply.getIntExtra(BillingService.RESPONSE_CODE, BillingService.RESULT_ERROR)
                == BillingService.RESULT_OK;
        setResult(paid ? RESULT_OK : RESULT_CANCELED, reply);
        finish();
    }
}
