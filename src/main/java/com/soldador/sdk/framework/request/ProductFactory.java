/*
 * Posts a shop_type JSON body to the backend's shop/list endpoint and turns the answer into the
 * variant list, or an error string, for the callback.
 */
package com.soldador.sdk.framework.request;

import com.google.gson.Gson;
import com.soldador.sdk.bean.shop.ProductVariant;
import com.soldador.sdk.framework.callback.ShopListCallBack;
import com.soldador.sdk.supper.client.Plugins;
import com.soldador.sdk.supper.inter.callback.NetCallBack;
import com.soldador.sdk.supper.inter.net.Response;
import com.soldador.sdk.supper.net.HttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Asks the backend for the shop's products. The answer comes on the request's worker thread.
 */
public class ProductFactory {

    /** The backend's shop answer: {"variants":[...]}. */
    private static class Shop {
        List<ProductVariant> variants;
    }

    public static void requestShop(String shopType, final ShopListCallBack<List<ProductVariant>> callBack) {
        JSONObject json = new JSONObject();
        try {
            // On Android a null shopType removes the key, so the body becomes {}.
            json.put("shop_type", shopType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The path is appended with no separator, so the base URL must end with a slash.
        HttpUtils.post(Plugins.getApi().getBaseUrl() + "shop/list", json.toString(), new NetCallBack() {
            @Override
            public void onSuccess(Response response) {
                // Only an exact 200 counts; any other code, such as 204, reaches onError with the
                // response's errorMessage.
                if (response.code == 200) {
                    // Gson leaves variants null when the body has no variants array, so onSuccess
                    // then gets null.
                    callBack.onSuccess(new Gson().fromJson(response.body, Shop.class).variants);
                } else {
                    callBack.onError(response.errorMessage);
                }
            }

            @Override
            public void onFailure(String msg) {
                callBack.onError(msg);
            }
        });
    }
}
