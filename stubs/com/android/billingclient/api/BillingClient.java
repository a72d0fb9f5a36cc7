// Stand-in for Google Play Billing's BillingClient (the billing service is not rebuilt here).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A stand-in store that takes no payment: every billing flow ends unpaid (ERROR, no purchase).
 * Owned purchases live in one static in-memory list. Only a test's own call to payNextBillingFlow
 * or addOwnedPurchase makes a purchase paid or owned; nothing in the program calls them.
 * Asynchronous answers come on the main looper, as the real service answers.
 */
public class BillingClient {

    public static class SkuType {
        public static final String INAPP = "inapp";
    }

    public static class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;
    }

    static volatile String sPackageName = "";

    // guarded by OWNED, as are sNextFlowPaid and sOrderSeq
    private static final List<Purchase> OWNED = new ArrayList<>();
    private static boolean sNextFlowPaid = false;
    private static int sOrderSeq = 0;

    private final PurchasesUpdatedListener listener;
    private volatile boolean ready = false;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /** Test only: the next billing flow ends paid, with one owned PURCHASED purchase of its sku. */
    public static void payNextBillingFlow() {
        synchronized (OWNED) {
            sNextFlowPaid = true;
        }
    }

    /** Test only: the store owns a purchase of sku; a null order id makes it a pre-registration reward. */
    public static Purchase addOwnedPurchase(String sku, String orderId) {
        Purchase purchase = new Purchase(sku, orderId);
        synchronized (OWNED) {
            OWNED.add(purchase);
        }
        return purchase;
    }

    public boolean isReady() {
        return ready;
    }

    /** The connection is set up asynchronously; the client is ready when the listener hears OK. */
    public void startConnection(final BillingClientStateListener stateListener) {
        post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
            }
        });
    }

    public void endConnection() {
        ready = false;
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        List<Purchase> owned;
        synchronized (OWNED) {
            owned = new ArrayList<>(OWNED);
        }
        return new Purchase.PurchasesResult(new BillingResult(BillingResponseCode.OK, ""), owned);
    }

    /** Answers one SkuDetails per requested sku. */
    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener detailsListener) {
        final List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            details.add(new SkuDetails(sku));
        }
        post(new Runnable() {
            @Override
            public void run() {
                detailsListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), details);
            }
        });
    }

    /**
     * The flow starts (OK) and ends later on the main looper: unpaid with ERROR and no purchase,
     * unless a test asked for the next flow to be paid.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        final String sku = params.getSkuDetails().getSku();
        final boolean paid;
        synchronized (OWNED) {
            paid = sNextFlowPaid;
            sNextFlowPaid = false;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (paid) {
                    String orderId;
                    synchronized (OWNED) {
                        orderId = "GPA." + (++sOrderSeq);
                    }
                    Purchase purchase = addOwnedPurchase(sku, orderId);
                    listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK, ""),
                            Collections.singletonList(purchase));
                } else {
                    listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.ERROR,
                            "the stand-in store takes no payment"), null);
                }
            }
        });
        return new BillingResult(BillingResponseCode.OK, "");
    }

    /** Removes the owned purchase with the token; answers ITEM_NOT_OWNED when there is none. */
    public void consumeAsync(final ConsumeParams params, final ConsumeResponseListener consumeListener) {
        boolean owned = false;
        synchronized (OWNED) {
            for (Purchase purchase : OWNED) {
                if (purchase.getPurchaseToken().equals(params.getPurchaseToken())) {
                    OWNED.remove(purchase);
                    owned = true;
                    break;
                }
            }
        }
        final BillingResult result = owned
                ? new BillingResult(BillingResponseCode.OK, "")
                : new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "the purchase is not owned");
        post(new Runnable() {
            @Override
            public void run() {
                consumeListener.onConsumeResponse(result, params.getPurchaseToken());
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        /** Every purchase of the stand-in store is complete, so pending ones never come. */
        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            sPackageName = context.getPackageName();
            return new BillingClient(listener);
        }
    }
}
