/*
 * Describes a purchase where the game names the product itself: product id and name, a channel
 * product id, an integer price and a currency, plus server, region, role and payload details.
 * Paired setters such as setGameServer and setRegion fill both halves in one call. build returns
 * the builder's own object, so later setter calls still change it. quantity starts at 1, and any
 * other unset field stays null or 0.
 */
package com.soldador.sdk.framework.parameter;

import android.app.Activity;

import com.soldador.sdk.framework.callback.PayCallBack;
import com.soldador.sdk.supper.inter.callback.ICallBack;

/**
 * Payment of a store product named by the game, without the shop list.
 */
public class PayV2Params {
    private Activity activity;
    private String developerPayload;
    private String serverId;
    private String serverName;
    private String regionId;
    private String regionName;
    private String roleId;
    private String roleName;
    private String level;
    private String product_id;
    private String product_name;
    private String channelProductId;
    /**
     * Held as an int with no unit named here; it is 0 if setPrice is never called.
     */
    private int price;
    private String currency;
    /**
     * Starts at 1, and no builder method changes it, so a built request always carries quantity 1.
     */
    private int quantity = 1;
    private PayCallBack callBack;
    private ICallBack userSourceChangeCallback;
    private ICallBack realNameChangeCallback;

    public Activity getActivity() {
        return activity;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public String getRegionId() {
        return regionId;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getLevel() {
        return level;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getChannelProductId() {
        return channelProductId;
    }

    public int getPrice() {
        return price;
    }

    public String getCurrency() {
        return currency;
    }

    public int getQuantity() {
        return quantity;
    }

    public PayCallBack getCallBack() {
        return callBack;
    }

    public ICallBack getUserSourceChangeCallback() {
        return userSourceChangeCallback;
    }

    public ICallBack getRealNameChangeCallback() {
        return realNameChangeCallback;
    }

    @Override
    public String toString() {
        // Lists server, region, product, price, currency, quantity and payload, but not the
        // activity, role, level or callbacks. For example, price 199 with currency USD prints as
        // price=199, currency=USD, quantity=1.
        return "PayV2Params{serverId=" + serverId + ", serverName=" + serverName
                + ", regionId=" + regionId + ", regionName=" + regionName
                + ", product_id=" + product_id + ", product_name=" + product_name
                + ", channelProductId=" + channelProductId + ", price=" + price
                + ", currency=" + currency + ", quantity=" + quantity
                + ", developerPayload=" + developerPayload + "}";
    }

    public static class Builder {
        private final PayV2Params params = new PayV2Params();

        /**
         * Each builder owns one fresh PayV2Params.
         */
        public static Builder bulider() {
            return new Builder();
        }

        public Builder activity(Activity activity) {
            params.activity = activity;
            return this;
        }

        public Builder setDeveloperPayload(String developerPayload) {
            params.developerPayload = developerPayload;
            return this;
        }

        /**
         * Sets id and name together; calling it again replaces both, and null values are stored as
         * they are.
         */
        public Builder setGameServer(String serverId, String serverName) {
            params.serverId = serverId;
            params.serverName = serverName;
            return this;
        }

        public Builder setRegion(String regionId, String regionName) {
            params.regionId = regionId;
            params.regionName = regionName;
            return this;
        }

        /**
         * Stores the id in product_id and the name in product_name; the channel product id is set
         * separately by setChannelProductID.
         */
        public Builder setProduct(String productId, String productName) {
            params.product_id = productId;
            params.product_name = productName;
            return this;
        }

        public Builder setChannelProductID(String channelProductId) {
            params.channelProductId = channelProductId;
            return this;
        }

        public Builder setPrice(int price) {
            params.price = price;
            return this;
        }

        public Builder setCurrency(String currency) {
            params.currency = currency;
            return this;
        }

        /**
         * Optional: without it getCallBack returns null.
         */
        public Builder callBack(PayCallBack callBack) {
            params.callBack = callBack;
            return this;
        }

        public PayV2Params build() {
            return params;
        }
    }
}
