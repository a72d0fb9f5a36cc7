/*
 * Drives Google Play Billing in-app purchases through one shared instance: each entry point (pay,
 * handleLost, queryPreRegisterOrder) records a mode and calls connect, which opens the
 * BillingClient if needed and then lets purchaseGo act on that mode and reset it to 0. A bought
 * product is sent as JSON, together with the game's order id, to GoogleUps.googlePayCallback, and
 * is consumed once the server answers 202. Products already owned are replayed the same way
 * through handlePurchaseLost. Purchases with no Google order id are handled as pre-registration
 * rewards. Results go back through the stored PayCallBack and ICallBack fields, so a new request
 * replaces the pending one.
 */
package com.soldador.module.pay.google.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.soldador.sdk.supper.client.Plugins;
import com.soldador.sdk.supper.inter.callback.ICallBack;
import com.soldador.sdk.supper.inter.callback.NetCallBack;
import com.soldador.sdk.supper.inter.net.Response;
import com.soldador.sdk.utils.ToastUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * GooglePayManager init connect pay
 */

public class GooglePayManager {

    private static final String TAG = "GooglePayManager";
    /**
     * Key under which pay stores the game's order id in Plugins.getData, so that handlePurchase
     * and handlePurchaseLost can still find it when mUpsOrderId is empty.
     */
    static final String GOOGLE_UPS_ORDER = "google_ups_order";

    /**
     * Set only by pay and handleLost; googlePay launches the billing flow on it, so one of those
     * must run before googlePay.
     */
    private Activity activity;
    /**
     * Never cleared, so later recoveries from handlePurchaseLost still report to the callback of
     * the most recent pay call.
     */
    private PayCallBack mPayCallBack;
    private BillingClient billingClient;
    private GoogleCallBack googleCallBack;
    private static GooglePayManager sInstance = null;
    /**
     * Pending work for purchaseGo: 0 means nothing pending, otherwise one of PAY_MODE, LOST_MODE
     * or QUERY_REGISTER. Every purchaseGo call sets it back to 0.
     */
    private int mode = 0;
    public static final int PAY_MODE = 1;
    public static final int LOST_MODE = 2;
    public static final int QUERY_REGISTER = 3;
    private String googleProductId;
    String mUpsOrderId;
    /**
     * Shared by queryReward, consumePreRegisterOrder2, comsumeSuccess and comsumeFail; each of
     * them, except consumePreRegisterOrder2, clears it after reporting, so a callback fires at
     * most once.
     */
    ICallBack mPreRegisterCallback;

    /**
     * Creates the instance on the first call and runs init once, so the BillingClient and its
     * listener exist before any other method uses them.
     */
    public static GooglePayManager getInstance() {
        if (sInstance == null) {
            sInstance = new GooglePayManager();
            sInstance.init();
        }
        return sInstance;
    }

    /**
     * Builds the client on the application context, not an Activity. The same googleCallBack
     * serves as purchase-update, SKU-details and consume listener in the calls below.
     */
    public void init() {
        googleCallBack = new GoogleCallBack();
        billingClient = BillingClient.newBuilder(Plugins.getData().getApplication())
                .enablePendingPurchases()
                .setListener(googleCallBack).build();
    }

    /**
     * Set by queryPreRegisterOrder when a lost-purchase run is pending, so that the
     * pre-registration query runs after it instead of overwriting mode.
     */
    boolean wait = false;

    /**
     * Message 111 is posted by purchaseGo after a LOST_MODE run. It is handled later from the main
     * looper's queue, so purchaseGo's reset of mode to 0 has already happened when QUERY_REGISTER
     * is set here.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 111) {
                if (wait) {
                    wait = false;
                    mode = QUERY_REGISTER;
                    connect();
                }
            }
        }
    };

    /**
     * Single way into purchaseGo: when the client is already ready it dispatches at once;
     * otherwise dispatch waits for setup to finish.
     */
    public void connect() {
        if (!billingClient.isReady()) {
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    // purchaseGo runs here without looking at billingResult's response code.
                    Plugins.getLog().i("onBillingSetupFinished");
                    purchaseGo();
                }

                @Override
                public void onBillingServiceDisconnected() {
                    // A disconnect is only logged; mode is left as it was, so the next connect
                    // call dispatches any work still pending.
                    Plugins.getLog().i("onBillingServiceDisconnected");
                }
            });
        } else {
            purchaseGo();
        }
    }

    /**
     * Example: after pay, mode is PAY_MODE. If the SKU is already owned and PURCHASED, it is
     * replayed and no new flow starts; otherwise getSkuList fetches its details. After LOST_MODE,
     * message 111 lets a deferred pre-registration query follow.
     */
    private void purchaseGo() {
        Plugins.getLog().i("purchaseGo mode = " + mode);
        if (mode == LOST_MODE) {
            queryPurchases();
            mHandler.sendEmptyMessage(111);
        } else if (mode == PAY_MODE) {
            if (!queryPurchaseBySku(googleProductId)) {
                getSkuList(googleProductId);
            }
        } else if (mode == QUERY_REGISTER) {
            queryReward();
        }
        mode = 0;
    }

    /**
     * Synchronous scan of owned in-app purchases. The first one with an empty order id gives its
     * original JSON to mPreRegisterCallback.onSuccess; when none is found, or when the result or
     * its list is null, onFailure is called instead.
     */
    private void queryReward() {
        String preRegisterContent = null;
        Purchase.PurchasesResult result = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
        // do/while(false) lets each break skip straight to the shared reporting below.
        do {
            if (result == null) {
                Plugins.getLog().i(TAG, "queryUnDeliverPreRegister: null purchase result");
                break;
            }
            if (result.getPurchasesList() == null) {
                Plugins.getLog().i(TAG, "queryUnDeliverPreRegister: null purchase list");
                break;
            }
            Plugins.getLog().i(TAG, "queryUnDeliverPreRegister: result.getPurchasesList().size = " + result.getPurchasesList().size());
            for (Purchase purchase : result.getPurchasesList()) {
                // a purchase without an order id is a pre-registration reward
                String orderId = purchase.getOrderId();
                Plugins.getLog().i(TAG, "queryUnDeliverPreRegister: " +
                        "test Purchase = " + purchase.getPurchaseState() +
                        " ;\n" + purchase.getAccountIdentifiers() +
                        " ;\n" + purchase.getDeveloperPayload() +
                        " ;\n" + purchase.getOrderId() +
                        " ;\n" + purchase.getOriginalJson() +
                        " ;\n" + purchase.getPackageName() +
                        " ;\n" + purchase.getPurchaseTime() +
                        " ;\n" + purchase.getPurchaseToken() +
                        " ;\n" + purchase.getSku() +
                        " ;\n" + purchase.getSignature() + " ;\n");
                if (TextUtils.isEmpty(orderId)) {
                    preRegisterContent = purchase.getOriginalJson();
                    break;
                }
            }
        } while (false);

        Plugins.getLog().i(TAG, "queryUnDeliverPreRegister: preRegisterContent = " + preRegisterContent);

        if (TextUtils.isEmpty(preRegisterContent)) {
            if (mPreRegisterCallback != null) {
                mPreRegisterCallback.onFailure("dont hava register reward");
            }
        } else {
            if (mPreRegisterCallback != null) {
                mPreRegisterCallback.onSuccess(preRegisterContent);
            }
        }
        // Cleared even when it was already null, so a later reply cannot reach this request's
        // callback.
        mPreRegisterCallback = null;
    }

    /**
     * Ends the connection only when it is ready; after this, connect opens a new connection before
     * dispatching.
     */
    public void disConnect() {
        if (billingClient.isReady()) {
            billingClient.endConnection();
        }
    }

    /**
     * Queries details for exactly one in-app SKU. The answer arrives asynchronously at
     * googleCallBack, not as a return value.
     */
    private void getSkuList(String goodsId) {

        Plugins.getLog().i(TAG, "getSkuList + goodsId = " + goodsId);

        List<String> list = new ArrayList<>();
        list.add(goodsId);
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(list).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(params.build(), googleCallBack);
    }

    /**
     * Starts the purchase sheet for the given details. The purchase itself arrives later at the
     * listener set in init; this method reports only launch problems.
     */
    public void googlePay(SkuDetails skuDetails) {

        Plugins.getLog().i(TAG, "googlePay");
        if (billingClient.isReady()) {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails)
                    .build();
            BillingResult billingResult = billingClient.launchBillingFlow(activity, billingFlowParams);
            int responseCode = billingResult.getResponseCode();
            String debugMessage = billingResult.getDebugMessage();
            Plugins.getLog().i(TAG, "launchBillingFlow: BillingResponse " + responseCode + " " + debugMessage);
            // A non-OK launch is only shown as a toast with code and debug message; the pay
            // callback gets no failure here.
            if (responseCode != BillingClient.BillingResponseCode.OK) {
                ToastUtils.getInstance().show(responseCode + ":" + debugMessage);
            }
        } else {
            payFailure("google pay not ready,try again~");
        }
    }

    /**
     * Reports a new purchase. Only PURCHASED purchases are sent; pending ones are ignored here.
     */
    void handlePurchase(Purchase purchase) {
        Plugins.getLog().i(TAG, "handlePurchase = " + purchase.toString());
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

            String orderId = purchase.getOrderId();
            String purchaseData = purchase.getOriginalJson();
            String packageName = purchase.getPackageName();
            String purchaseState = purchase.getPurchaseState() + "";
            String purchaseTime = purchase.getPurchaseTime() + "";
            String purchaseToken = purchase.getPurchaseToken();
            String signature = purchase.getSignature();
            String productId = purchase.getSku();

            JSONObject jsObject = new JSONObject();
            try {
                String upsOrder;
                // The field wins; the stored value covers the case where mUpsOrderId is empty, for
                // example on a fresh instance.
                if (!TextUtils.isEmpty(mUpsOrderId)) {
                    upsOrder = mUpsOrderId;
                } else {
                    upsOrder = Plugins.getData().get(GOOGLE_UPS_ORDER);
                }

                Plugins.getLog().i(TAG, "handlePurchaseLost upsOrder = " + upsOrder);
                Plugins.getLog().i(TAG, "handlePurchaseLost GOOGLE_UPS_ORDER = " + Plugins.getData().get(GOOGLE_UPS_ORDER));

                jsObject.put("order_id", upsOrder);
                jsObject.put("gg_order_id", orderId);
                jsObject.put("gg_package_name", packageName);
                jsObject.put("gg_purchase_data", purchaseData);
                jsObject.put("gg_product_id", productId);
                jsObject.put("gg_purchase_time", purchaseTime);
                jsObject.put("gg_purchase_state", purchaseState);
                jsObject.put("gg_purchase_token", purchaseToken);
                jsObject.put("gg_signature", signature);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            GoogleUps.googlePayCallback(jsObject.toString(), new NetCallBack() {
                @Override
                public void onSuccess(Response response) {
                    Plugins.getLog().i(TAG, "googlePayCallback onsucess");
                    int code = response.code;
                    // 202 is the only code counted as success: the pay callback gets the response
                    // first, then an unacknowledged purchase is consumed so the product can be
                    // bought again.
                    if (code == 202) {
                        paySuccess(response);
                        if (!purchase.isAcknowledged()) {
                            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                                    .setPurchaseToken(purchase.getPurchaseToken())
                                    .build();
                            billingClient.consumeAsync(consumeParams, googleCallBack);
                        }
                    } else {
                        payFailure("fail because googlePayCallback fail : " + code);
                    }
                }

                @Override
                public void onFailure(String msg) {
                    Plugins.getLog().i(TAG, "googlePayCallback onFailure");
                    payFailure(msg);
                }
            });
        }
    }

    /**
     * Replays a purchase Google already holds, such as one found by queryPurchases or
     * queryPurchaseBySku. Unlike handlePurchase, it requires a Google order id and never reports
     * success to the pay callback.
     */
    void handlePurchaseLost(Purchase purchase) {
        Plugins.getLog().i(TAG, "handlePurchaseLost");
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

            String orderId = purchase.getOrderId();
            String purchaseData = purchase.getOriginalJson();
            String packageName = purchase.getPackageName();
            String purchaseState = purchase.getPurchaseState() + "";
            String purchaseTime = purchase.getPurchaseTime() + "";
            String purchaseToken = purchase.getPurchaseToken();
            String signature = purchase.getSignature();
            String productId = purchase.getSku();

            JSONObject jsObject = new JSONObject();

            if (!TextUtils.isEmpty(orderId)) {
                try {
                    String upsOrder;
                    if (!TextUtils.isEmpty(mUpsOrderId)) {
                        upsOrder = mUpsOrderId;
                    } else {
                        upsOrder = Plugins.getData().get(GOOGLE_UPS_ORDER);
                    }

                    Plugins.getLog().i(TAG, "handlePurchaseLost upsOrder = " + upsOrder);
                    Plugins.getLog().i(TAG, "handlePurchaseLost GOOGLE_UPS_ORDER = " + Plugins.getData().get(GOOGLE_UPS_ORDER));

                    jsObject.put("order_id", upsOrder);
                    jsObject.put("gg_order_id", orderId);
                    jsObject.put("gg_package_name", packageName);
                    jsObject.put("gg_purchase_data", purchaseData);
                    jsObject.put("gg_product_id", productId);
                    jsObject.put("gg_purchase_time", purchaseTime);
                    jsObject.put("gg_purchase_state", purchaseState);
                    jsObject.put("gg_purchase_token", purchaseToken);
                    jsObject.put("gg_signature", signature);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                GoogleUps.googlePayCallback(jsObject.toString(), new NetCallBack() {
                    @Override
                    public void onSuccess(Response response) {
                        Plugins.getLog().i(TAG, "handlePurchaseLost googlePayCallback sucess");
                        int code = response.code;
                        // On 202 an unacknowledged purchase is consumed; any other code skips that
                        // step.
                        if (code == 202) {
                            if (!purchase.isAcknowledged()) {
                                ConsumeParams consumeParams = ConsumeParams.newBuilder()
                                        .setPurchaseToken(purchase.getPurchaseToken())
                                        .build();
                                billingClient.consumeAsync(consumeParams, googleCallBack);
                            }
                        }
                        // Runs after every server reply, 202 included, so the pay callback always
                        // gets "please try again" for a replayed purchase.
                        payFailure("please try again");
                    }

                    @Override
                    public void onFailure(String msg) {
                        Plugins.getLog().i(TAG, "handlePurchaseLost googlePayCallback fail");
                        payFailure(msg);
                    }
                });
            } else {
                payFailure("google orderid is null");
                Plugins.getLog().i(TAG, "google orderid is null");
            }
        }
    }

    /**
     * Reads owned in-app purchases synchronously and replays each PURCHASED one through
     * handlePurchaseLost. Replays run independently, so the pay callback can get several failures
     * in a row.
     */
    public void queryPurchases() {
        Plugins.getLog().i(TAG, "queryPurchases: INAPP");
        Purchase.PurchasesResult result = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
        do {
            // Any error is treated like an empty list.
            if (result.getBillingResult().getResponseCode() != BillingClient.BillingResponseCode.OK) {
                Plugins.getLog().i(TAG, "queryPurchases: null purchase result");
                break;
            }
            // A null list and an empty list both end the scan without any callback.
            if (result.getPurchasesList() == null || result.getPurchasesList().isEmpty()) {
                Plugins.getLog().i(TAG, "queryPurchases: purchase list is empty");
                break;
            }
            Plugins.getLog().i(TAG, "queryPurchases: result.getPurchasesList().size = " + result.getPurchasesList().size());
            for (Purchase purchase : result.getPurchasesList()) {
                Plugins.getLog().i(TAG, "Purchase: " + purchase.toString());
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    Plugins.getLog().i(TAG, "queryPurchases: do handle");
                    handlePurchaseLost(purchase);
                }
            }
        } while (false);
    }

    /**
     * Returns true only when an owned purchase of targetSku is PURCHASED and has been handed to
     * handlePurchaseLost. targetSku must not be null, since equals is called on it. Example: a
     * pending purchase of the target SKU is skipped, so false is returned and purchaseGo fetches
     * the SKU details for a new flow.
     */
    public boolean queryPurchaseBySku(String targetSku) {
        Plugins.getLog().i(TAG, "queryPurchaseBySku: INAPP");
        Purchase.PurchasesResult result = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
        do {
            if (result.getBillingResult().getResponseCode() != BillingClient.BillingResponseCode.OK) {
                Plugins.getLog().i(TAG, "queryPurchaseBySku: null purchase result");
                break;
            }
            if (result.getPurchasesList() == null || result.getPurchasesList().isEmpty()) {
                Plugins.getLog().i(TAG, "queryPurchaseBySku: purchase list is empty");
                break;
            }
            Plugins.getLog().i(TAG, "queryPurchaseBySku: result.getPurchasesList().size = " + result.getPurchasesList().size());
            for (Purchase purchase : result.getPurchasesList()) {
                String sku = purchase.getSku();
                if (targetSku.equals(sku)) {
                    Plugins.getLog().i(TAG, "Purchase: " + purchase.toString());
                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        Plugins.getLog().i(TAG, "queryPurchaseBySku: do handle");
                        handlePurchaseLost(purchase);
                        return true;
                    }
                }
            }
        } while (false);
        return false;
    }

    /**
     * Entry point for recovering owned purchases; the activity is stored for any later billing
     * flow.
     */
    public void handleLost(Activity activity) {
        Plugins.getLog().i(TAG, "handleLost");
        mode = LOST_MODE;
        this.activity = activity;
        connect();
    }

    /**
     * While a LOST_MODE run is pending, the query is deferred through wait and message 111 rather
     * than replacing mode; otherwise it runs now. Either way the callback is stored in
     * mPreRegisterCallback, replacing any earlier one.
     */
    public void queryPreRegisterOrder(ICallBack callBack) {
        Plugins.getLog().i(TAG, "queryPreRegisterOrder");
        if (mode == LOST_MODE) {
            wait = true;
            mPreRegisterCallback = callBack;
        } else {
            mode = QUERY_REGISTER;
            mPreRegisterCallback = callBack;
            connect();
        }
    }

    /**
     * Needs a ready client and does not connect by itself. Each purchase with an empty order id is
     * sent to GoogleUps.deliverPreRegisterRewards, so callBack can be called once per reward or
     * not at all when none exists. callBack must be non-null when the client is ready.
     */
    public void consumePreRegisterOrder(ICallBack callBack) {
        Plugins.getLog().i(TAG, "consumePreRegisterOrder");
        if (billingClient.isReady()) {
            Purchase.PurchasesResult result = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
            do {
                if (result == null) {
                    callBack.onFailure("empty purchase");
                    Plugins.getLog().i(TAG, "consumePreRegisterProduct: null purchase result");
                    break;
                }
                if (result.getPurchasesList() == null) {
                    callBack.onFailure("empty purchase");
                    Plugins.getLog().i(TAG, "consumePreRegisterProduct: null purchase list");
                    break;
                }
                Plugins.getLog().i(TAG, "consumePreRegisterProduct: result.getPurchasesList().size = " + result.getPurchasesList().size());
                for (Purchase purchase : result.getPurchasesList()) {
                    final String orderId = purchase.getOrderId();
                    if (TextUtils.isEmpty(orderId)) {
                        GoogleUps.deliverPreRegisterRewards(purchase, new NetCallBack() {
                            @Override
                            public void onSuccess(Response response) {
                                Plugins.getLog().i(TAG, "deliverPreRegisterRewards onsucess");
                                int code = response.code;
                                String body = response.body;
                                // Success needs both HTTP 200 and a body whose "status" equals
                                // "success", ignoring case. Only then is the reward consumed and
                                // onSuccess called; consumeAsync's own result goes to
                                // googleCallBack.
                                if (code == 200) {
                                    JsonParser jsonParser = new JsonParser();
                                    JsonObject jsonObject = jsonParser.parse(body).getAsJsonObject();
                                    String status = jsonObject.get("status").getAsString();
                                    if (status.equalsIgnoreCase("success")) {
                                        ConsumeParams consumeParams = ConsumeParams.newBuilder()
                                                .setPurchaseToken(purchase.getPurchaseToken())
                                                .build();
                                        billingClient.consumeAsync(consumeParams, googleCallBack);
                                        callBack.onSuccess("success");
                                    } else {
                                        callBack.onFailure(code);
                                    }
                                } else {
                                    callBack.onFailure(code);
                                }
                            }

                            @Override
                            public void onFailure(String msg) {
                                callBack.onFailure(msg);
                            }
                        });
                    }
                }
            } while (false);
        } else {
            if (callBack != null) {
                callBack.onFailure("billingClient not ready");
            }
        }
    }

    /**
     * Consumes every purchase with an empty order id directly, without asking the server. The
     * result reaches the stored callback only through comsumeSuccess or comsumeFail, so when no
     * such purchase exists, the callback stays pending.
     */
    public void consumePreRegisterOrder2(ICallBack callBack) {
        Plugins.getLog().i(TAG, "consumePreRegisterOrder");
        mPreRegisterCallback = callBack;
        if (billingClient.isReady()) {
            Purchase.PurchasesResult result = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
            do {
                if (result == null) {
                    mPreRegisterCallback.onFailure("empty purchase");
                    Plugins.getLog().i(TAG, "consumePreRegisterProduct: null purchase result");
                    break;
                }
                if (result.getPurchasesList() == null) {
                    mPreRegisterCallback.onFailure("empty purchase");
                    Plugins.getLog().i(TAG, "consumePreRegisterProduct: null purchase list");
                    break;
                }
                Plugins.getLog().i(TAG, "consumePreRegisterProduct: result.getPurchasesList().size = " + result.getPurchasesList().size());
                for (Purchase purchase : result.getPurchasesList()) {
                    final String orderId = purchase.getOrderId();
                    Plugins.getLog().i(TAG, "consumePreRegisterOrder orderId = " + orderId);
                    if (TextUtils.isEmpty(orderId)) {
                        ConsumeParams consumeParams = ConsumeParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                        billingClient.consumeAsync(consumeParams, googleCallBack);
                    }
                }
            } while (false);
        } else {
            Plugins.getLog().i(TAG, "consumePreRegisterOrder not ready");
            if (mPreRegisterCallback != null) {
                mPreRegisterCallback.onFailure("billingClient not ready");
            }
        }
    }

    /**
     * Stores the order id both in the field and under GOOGLE_UPS_ORDER before connecting, and
     * calls onStart before any billing work. mode is set last among the shared values, just before
     * connect reads it.
     */
    public void pay(Activity activity, String googleProductId, String mUpsOrderId, PayCallBack mPayCallBack) {
        Plugins.getLog().i(TAG, "pay");
        this.mUpsOrderId = mUpsOrderId;
        Plugins.getData().put(GOOGLE_UPS_ORDER, this.mUpsOrderId);

        mode = PAY_MODE;
        this.activity = activity;
        this.googleProductId = googleProductId;
        this.mPayCallBack = mPayCallBack;
        payStart("");
        connect();
    }

    /**
     * The wrappers below forward only when a pay callback is set. They do not clear it, so one
     * callback can receive several results.
     */
    public void payFailure(Object msg) {
        if (mPayCallBack != null) {
            mPayCallBack.onFailure(msg);
        }
    }

    public void payCancel() {
        if (mPayCallBack != null) {
            mPayCallBack.onCancel();
        }
    }

    private void payStart(Object msg) {
        if (mPayCallBack != null) {
            mPayCallBack.onStart(msg);
        }
    }

    private void paySuccess(Object msg) {
        if (mPayCallBack != null) {
            mPayCallBack.onSuccess(msg);
        }
    }

    /**
     * One-shot: reports success to the stored pre-registration callback, then clears it so a
     * second call does nothing.
     */
    public void comsumeSuccess() {
        if (mPreRegisterCallback != null) {
            mPreRegisterCallback.onSuccess("success");
            mPreRegisterCallback = null;
        }
    }

    /**
     * Same one-shot rule as comsumeSuccess, reporting "fail" instead.
     */
    public void comsumeFail() {
        if (mPreRegisterCallback != null) {
            mPreRegisterCallback.onFailure("fail");
            mPreRegisterCallback = null;
        }
    }

}
