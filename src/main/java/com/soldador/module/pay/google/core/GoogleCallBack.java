/*
 * Handles three Play Billing listener callbacks and turns each one into a GooglePayManager call. A
 * SKU-details reply starts a purchase with the first SKU returned. A purchase update leads to
 * handlePurchase for each purchase, to payCancel, or to payFailure. A consume reply leads to
 * comsumeSuccess or comsumeFail. Apart from these calls, the code only writes log lines.
 */
package com.soldador.module.pay.google.core;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.soldador.sdk.supper.client.Plugins;

import java.util.List;

/**
 * 谷歌应用内支付回调接口
 */
public class GoogleCallBack implements PurchasesUpdatedListener, ConsumeResponseListener, SkuDetailsResponseListener {

    private static final String TAG = "GoogleCallBack";

    @Override
    public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
        // A null result is logged and nothing else happens, so the manager is told neither success
        // nor failure.
        if (billingResult == null){
            Plugins.getLog().i(TAG, "onConsumeResponse: null BillingResult");
            return;
        }
        Plugins.getLog().i(TAG, "onConsumeResponse = " + billingResult.toString());
        Plugins.getLog().i(TAG, "purchaseToken = " + purchaseToken);

        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        Plugins.getLog().i(TAG, "onPurchasesUpdated: debugMessage = " + debugMessage + "responseCode = " + responseCode);

        // Any code other than OK counts as a consume failure.
        if (responseCode != BillingClient.BillingResponseCode.OK) {
            GooglePayManager.getInstance().comsumeFail();
        } else {
            GooglePayManager.getInstance().comsumeSuccess();
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        // A null result is reported as a payment failure before the rest of the handling runs.
        if (billingResult == null){
            Plugins.getLog().i(TAG, "onPurchasesUpdated: null BillingResult");
            GooglePayManager.getInstance().payFailure("null BillingResult");
            return;
        }
        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        Plugins.getLog().i(TAG, "onPurchasesUpdated: debugMessage = " + debugMessage + "responseCode = " + responseCode);

        if (list == null) {
            Plugins.getLog().i(TAG, " onPurchasesUpdated: null purchase list");
        } else {
            for (Purchase purchase : list) {
                Plugins.getLog().i(TAG, "purchase.toString() = " + purchase.toString());
            }
        }

        switch (responseCode) {
            case BillingClient.BillingResponseCode.OK:
                // OK with a null list is treated as a failure. OK with an empty list calls nothing
                // on the manager, because the loop does no work and the failure check below is
                // skipped.
                if (list == null) {
                    GooglePayManager.getInstance().payFailure(debugMessage);
                } else {
                    for (Purchase purchase : list) {
                        GooglePayManager.getInstance().handlePurchase(purchase);
                    }
                }
                break;
            // Already-owned is only logged here. After the break it still reaches payFailure
            // below, because its code is not OK.
            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                Plugins.getLog().i(TAG, "onPurchasesUpdated: The user already owns this item");
                break;
            case BillingClient.BillingResponseCode.USER_CANCELED:
                Plugins.getLog().i(TAG, "onPurchasesUpdated: User canceled the purchase");
                GooglePayManager.getInstance().payCancel();
                // Returning here keeps a cancel from also being reported as a failure by the check
                // below.
                return;
            case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                Plugins.getLog().i(TAG, "onPurchasesUpdated: Developer error means that Google Play " +
                        "does not recognize the configuration. If you are just getting started, " +
                        "make sure you have configured the application correctly in the " +
                        "Google Play Console. The SKU product ID must match and the APK you " +
                        "are using must be signed with release keys."
                );
                break;
        }

        // Every code except OK and USER_CANCELED ends here, including codes with no case above;
        // for example DEVELOPER_ERROR leads to payFailure(debugMessage).
        if (responseCode != BillingClient.BillingResponseCode.OK) {
            GooglePayManager.getInstance().payFailure(debugMessage);
        }
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
        // A non-OK code or a null list is reported with a fixed message, whatever the debug
        // message says.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                && list != null) {
            // Only the first SKU is used. An OK reply with an empty list starts no purchase and
            // reports no failure.
            if (list.size() > 0) {
                SkuDetails skuDetail = list.get(0);
                Plugins.getLog().i(TAG, "skuDetail.toString() = " + skuDetail.toString());
                GooglePayManager.getInstance().googlePay(skuDetail);
            }
        } else {
            /**
             * 可能的原因
             *  1. 商品ID不存在 或者未在google Play 控制台中发布
             */
            GooglePayManager.getInstance().payFailure("this product not defined in google play");
        }
    }

}
