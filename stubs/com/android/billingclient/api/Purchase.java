// Stand-in for Google Play Billing's Purchase (the billing service is not rebuilt here).
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * A purchase the stand-in store owns for this app. A paid in-app purchase has an order id; a
 * pre-registration reward has none. The original JSON is built from the fields.
 */
public class Purchase {

    public static class PurchaseState {
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;
    }

    private static int sTokenSeq = 0;

    private final String sku;
    private final String orderId;
    private final long purchaseTime = System.currentTimeMillis();
    private final String purchaseToken;

    Purchase(String sku, String orderId) {
        this.sku = sku;
        this.orderId = orderId;
        synchronized (Purchase.class) {
            this.purchaseToken = "stand-in-token-" + (++sTokenSeq) + "-" + purchaseTime;
        }
    }

    /** Every purchase the stand-in store makes is complete. */
    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }

    /** Null for a pre-registration reward. */
    public String getOrderId() {
        return orderId;
    }

    public String getOriginalJson() {
        JSONObject json = new JSONObject();
        try {
            // put(key, null) leaves the key out, so a reward has no orderId key
            json.put("orderId", orderId);
            json.put("packageName", getPackageName());
            json.put("productId", sku);
            json.put("purchaseTime", purchaseTime);
            json.put("purchaseState", getPurchaseState());
            json.put("purchaseToken", purchaseToken);
            json.put("acknowledged", isAcknowledged());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }

    /** The package of the app whose BillingClient was built (the store serves one app). */
    public String getPackageName() {
        return BillingClient.sPackageName;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getSku() {
        return sku;
    }

    /** The stand-in store does not sign purchases. */
    public String getSignature() {
        return "";
    }

    /** Purchases are never acknowledged here; consuming them is what ends them. */
    public boolean isAcknowledged() {
        return false;
    }

    /** The stand-in store keeps no account identifiers. */
    public Object getAccountIdentifiers() {
        return null;
    }

    public String getDeveloperPayload() {
        return "";
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + getOriginalJson();
    }

    /**
     * The answer to BillingClient.queryPurchases: the result and the owned purchases.
     */
    public static class PurchasesResult {
        private final BillingResult billingResult;
        private final List<Purchase> purchasesList;

        PurchasesResult(BillingResult billingResult, List<Purchase> purchasesList) {
            this.billingResult = billingResult;
            this.purchasesList = purchasesList;
        }

        public BillingResult getBillingResult() {
            return billingResult;
        }

        public List<Purchase> getPurchasesList() {
            return purchasesList;
        }
    }
}
