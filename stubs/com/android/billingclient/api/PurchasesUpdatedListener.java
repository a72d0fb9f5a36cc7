// Stand-in for Google Play Billing's PurchasesUpdatedListener (the billing service is not rebuilt here).
package com.android.billingclient.api;

import java.util.List;

/**
 * Told how a billing flow ended; the list is null when the flow brought no purchase.
 */
public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list);
}
