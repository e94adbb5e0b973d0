/*
 * Pairs a BillingService response code with a message. Only RESULT_OK counts as success, so every
 * other code, RESULT_USER_CANCELED included, is a failure.
 */
package com.taltator.android.mmd.app.vending;

/**
 * Outcome of a billing operation: the store's response code and a message.
 */
public class IabResult {
    private final int response;
    private final String message;

    public IabResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public boolean isSuccess() {
        return response == BillingService.RESULT_OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        // Used in debug logs, for example "IabResult: Setup successful. (response 0)".
        return "IabResult: " + message + " (response " + response + ")";
    }
}
