/*
 * Each getGoogleID call starts one worker thread, and both callbacks run on it. On success the id
 * is stored with setOaid before it is logged and onSuccess runs, so the callback already sees the
 * new OAID. Any exception is logged with its stack trace and reported to onFailure, and the stored
 * OAID is left as it was.
 */
package com.soldador.sdk.utils;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.soldador.sdk.framework.callback.InitCallBack;
import com.soldador.sdk.supper.client.Plugins;

/**
 * Looks up the Google advertising id off the main thread (Play services refuse it there) and
 * keeps it as the device's OAID.
 */
public class GoogleIdUtils {

    private static final GoogleIdUtils INSTANCE = new GoogleIdUtils();

    public static GoogleIdUtils getInstance() {
        return INSTANCE;
    }

    public void getGoogleID(final Context context, final InitCallBack<String, String> callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String id;
                try {
                    id = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
                } catch (Exception e) {
                    Plugins.getLog().e(ExceptionUtils.printStackTrace(e));
                    callBack.onFailure(e.toString());
                    return;
                }
                Plugins.getData().setOaid(id);
                Plugins.getLog().d("Google advertising id : " + id);
                callBack.onSuccess(id);
            }
        }, "soldador-google-id").start();
    }
}
