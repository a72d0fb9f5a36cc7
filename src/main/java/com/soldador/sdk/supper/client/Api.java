package com.soldador.sdk.supper.client;

import android.text.TextUtils;

/**
 * Addresses of the SDK's backend and of its log service.
 */
public class Api {

    public String getBaseUrl() {
        return Plugins.getLocalConfig().getValues("com.soldador.sdk.base.url");
    }

    /**
     * The shipped log URL wins; otherwise the one the SDK init stored under SDK_LOG_URL.
     */
    public String getLogUrl() {
        String url = Plugins.getLocalConfig().getValues("com.soldador.sdk.log.url");
        return TextUtils.isEmpty(url) ? Plugins.getData().get("SDK_LOG_URL") : url;
    }
}
