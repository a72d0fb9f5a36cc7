/*
 * Builds the six helpers eagerly as final fields when a Utils is created. Each getter hands back
 * that same object on every call, so callers that share one Utils also share any state its helpers
 * keep.
 */
package com.soldador.sdk.supper.client;

import com.soldador.sdk.utils.AccessTokenUtils;
import com.soldador.sdk.utils.ApkUtils;
import com.soldador.sdk.utils.LanguageUtils;
import com.soldador.sdk.utils.NetworkUtils;
import com.soldador.sdk.utils.SystemUtils;
import com.soldador.sdk.utils.Ttg;

/**
 * The SDK's device and app helpers, one shared instance each.
 */
public class Utils {
    /**
     * Final and set at construction, so no getter returns null and no helper is created lazily.
     */
    private final SystemUtils systemUtils = new SystemUtils();
    private final ApkUtils apkUtils = new ApkUtils();
    private final NetworkUtils networkUtils = new NetworkUtils();
    private final LanguageUtils languageUtils = new LanguageUtils();
    private final AccessTokenUtils accessTokenUtils = new AccessTokenUtils();
    private final Ttg ttg = new Ttg();

    public SystemUtils getSystemUtils() {
        return systemUtils;
    }

    public ApkUtils getApkUtils() {
        return apkUtils;
    }

    public NetworkUtils getNetworkUtils() {
        return networkUtils;
    }

    public LanguageUtils getLanguageUtils() {
        return languageUtils;
    }

    public AccessTokenUtils getAccessTokenUtils() {
        return accessTokenUtils;
    }

    public Ttg getTtg() {
        return ttg;
    }
}
