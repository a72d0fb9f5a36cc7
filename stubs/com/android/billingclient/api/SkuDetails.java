// Stand-in for Google Play Billing's SkuDetails (the billing service is not rebuilt here).
package com.android.billingclient.api;

/**
 * A product of the stand-in store; it knows every sku it is asked about.
 */
public class SkuDetails {
    private final String sku;

    SkuDetails(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }

    @Override
    public String toString() {
        return "SkuDetails{sku=" + sku + "}";
    }
}
