// Stand-in for com.android.billingclient:billing (Play Billing): a response code and message.
package com.android.billingclient.api;

public final class BillingResult {
    // Until a callback fills it in, a result is not OK.
    private int responseCode = BillingClient.BillingResponseCode.ERROR;
    private String debugMessage = "";

    public BillingResult() {
    }

    BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getDebugMessage() {
        return debugMessage;
    }

    @Override
    public String toString() {
        return "Response Code: " + responseCode + ", Debug Message: " + debugMessage;
    }
}
