/*
 * Holds one purchase request: the activity, the variant to buy, a developer payload, the game
 * server, region and role it is for, and the result callback. The Builder fills one PayParams, and
 * build returns that object itself, so calls made after build still change it. Any field that is
 * never set stays null.
 */
package com.soldador.sdk.framework.parameter;

import android.app.Activity;

import com.soldador.sdk.framework.callback.PayCallBack;

/**
 * Payment of one shop variant for a game role.
 */
public class PayParams {
    private Activity activity;
    /**
     * Names the shop variant to buy; ProductVariant.getVariant_id gives this kind of id for a
     * listed product.
     */
    private String variantId;
    private String developerPayload;
    private String serverId;
    private String serverName;
    private String regionId;
    private String regionName;
    private String roleId;
    private String roleName;
    /**
     * The role level is a string, so the caller formats it, and no numeric check is made here.
     */
    private String level;
    private PayCallBack callBack;

    public Activity getActivity() {
        return activity;
    }

    public String getVariantId() {
        return variantId;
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

    public PayCallBack getCallBack() {
        return callBack;
    }

    public static class Builder {
        private final PayParams params = new PayParams();

        public static Builder bulider() {
            return new Builder();
        }

        public Builder activity(Activity activity) {
            params.activity = activity;
            return this;
        }

        public Builder setVariantId(String variantId) {
            params.variantId = variantId;
            return this;
        }

        /**
         * Stored and returned unchanged; nothing in this class reads or alters it.
         */
        public Builder setDeveloperPayload(String developerPayload) {
            params.developerPayload = developerPayload;
            return this;
        }

        /**
         * The setters carry a Game prefix that the fields and getters lack: setGameServerId fills
         * serverId, which is read back through getServerId.
         */
        public Builder setGameServerId(String serverId) {
            params.serverId = serverId;
            return this;
        }

        public Builder setGameServerName(String serverName) {
            params.serverName = serverName;
            return this;
        }

        public Builder setRegionId(String regionId) {
            params.regionId = regionId;
            return this;
        }

        public Builder setRegionName(String regionName) {
            params.regionName = regionName;
            return this;
        }

        public Builder setRoleId(String roleId) {
            params.roleId = roleId;
            return this;
        }

        public Builder setRoleName(String roleName) {
            params.roleName = roleName;
            return this;
        }

        public Builder setLevel(String level) {
            params.level = level;
            return this;
        }

        /**
         * There is no default callback; without this call getCallBack returns null.
         */
        public Builder callBack(PayCallBack callBack) {
            params.callBack = callBack;
            return this;
        }

        public PayParams build() {
            return params;
        }
    }
}
