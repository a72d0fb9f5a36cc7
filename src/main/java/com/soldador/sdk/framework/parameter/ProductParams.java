/*
 * Carries the shop list callback and works out the pay type on every getPayType call, so the
 * result follows whichever pay module is initialized at that moment.
 */
package com.soldador.sdk.framework.parameter;

import com.soldador.sdk.bean.shop.ProductVariant;
import com.soldador.sdk.framework.callback.ShopListCallBack;
import com.soldador.sdk.supper.client.Plugins;

import java.util.List;

/**
 * Shop list request. The pay type is the one of the pay module in the build; its name keys the
 * android_shoppe_type setting.
 */
public class ProductParams {
    private ShopListCallBack<List<ProductVariant>> callBack;

    public enum PayType {
        NONE, GOOGLE, HUAWEI, MYCARD
    }

    public ShopListCallBack<List<ProductVariant>> getCallBack() {
        return callBack;
    }

    /**
     * Checks Google, then Huawei, then MyCard, and returns the first whose isInit is true. With
     * Google and Huawei both ready it gives GOOGLE; with none ready it gives NONE.
     */
    public PayType getPayType() {
        if (Plugins.getGooglePay().isInit()) {
            return PayType.GOOGLE;
        } else if (Plugins.getHuaweiPay().isInit()) {
            return PayType.HUAWEI;
        } else if (Plugins.getMyCardPay().isInit()) {
            return PayType.MYCARD;
        }
        return PayType.NONE;
    }

    public static class Builder {
        private final ProductParams params = new ProductParams();

        public static Builder bulider() {
            return new Builder();
        }

        public Builder callBack(ShopListCallBack<List<ProductVariant>> callBack) {
            params.callBack = callBack;
            return this;
        }

        public ProductParams build() {
            return params;
        }
    }
}
