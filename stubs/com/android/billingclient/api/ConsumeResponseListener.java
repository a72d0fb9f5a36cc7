// Stand-in for Google Play Billing's ConsumeResponseListener (the billing service is not rebuilt here).
package com.android.billingclient.api;

/**
 * Told whether the purchase with the given token was consumed.
 */
public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
