// Stand-in for Google Play Billing's SkuDetailsResponseListener (the billing service is not rebuilt here).
package com.android.billingclient.api;

import java.util.List;

/**
 * Told the details of the products asked for with BillingClient.querySkuDetailsAsync.
 */
public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list);
}
