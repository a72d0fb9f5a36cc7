package com.soldador.module.pay.google.core;

import com.android.billingclient.api.Purchase;
import com.soldador.sdk.supper.client.Plugins;
import com.soldador.sdk.supper.inter.callback.NetCallBack;
import com.soldador.sdk.supper.net.HttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Backend calls of Google pay: the purchase check of a paid order (accepted with 202) and the
 * delivery of a pre-registration reward (200 with a status).
 */
public class GoogleUps {

    public static void googlePayCallback(String json, NetCallBack callBack) {
        HttpUtils.post(Plugins.getApi().getBaseUrl() + "pay/google", json, callBack);
    }

    public static void deliverPreRegisterRewards(Purchase purchase, NetCallBack callBack) {
        JSONObject json = new JSONObject();
        try {
            json.put("purchase_data", purchase.getOriginalJson());
            json.put("sku", purchase.getSku());
            json.put("purchase_token", purchase.getPurchaseToken());
            json.put("token", Plugins.getData().getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpUtils.post(Plugins.getApi().getBaseUrl() + "pay/google/preregister", json.toString(), callBack);
    }
}
