package com.soldador.sdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.soldador.sdk.supper.client.Plugins;

/**
 * The mobile operator and the kind of the active network.
 */
public class NetworkUtils {

    public String getNetworkOperatorName() {
        TelephonyManager manager = (TelephonyManager) Plugins.getData().getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        return manager == null ? "" : manager.getNetworkOperatorName();
    }

    /**
     * WIFI, MOBILE and so on; "NONE" without a connected network.
     */
    public String getNetWorkTypeName() {
        ConnectivityManager manager = (ConnectivityManager) Plugins.getData().getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info == null || !info.isConnected() ? "NONE" : info.getTypeName();
    }
}
