/*
 * Stand-in for Google Play Billing's ConsumeResponseListener.
 */
package com.android.billingclient.api;

public interface ConsumeResponseListener {

    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
