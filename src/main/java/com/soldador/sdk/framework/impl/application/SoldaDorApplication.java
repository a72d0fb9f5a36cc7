package com.soldador.sdk.framework.impl.application;

import android.app.Application;

import com.soldador.sdk.framework.client.CJSDK;
import com.soldador.sdk.framework.client.ISDK;
import com.soldador.sdk.supper.client.Plugins;
import com.soldador.sdk.utils.ExceptionUtils;

/**
 * Application base of the game: makes the application known to the SDK (its shipped settings are
 * read while the SDK init starts the analytics channels) and registers the SDK implementation of
 * the build, found by class name like the other modules, before the game's onCreate starts the
 * SDK init.
 */
public class SoldaDorApplication extends Application {

    private static final String IMPL = "com.soldador.sdk.overseas.OverseasSDK";

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate() {
        super.onCreate();
        Plugins.getData().setApplication(this);
        try {
            CJSDK.getInstance().registerCallBack((ISDK) Class.forName(IMPL).newInstance());
        } catch (Exception e) {
            android.util.Log.w("SOLDADOR", "no SDK implementation: " + ExceptionUtils.printStackTrace(e));
        }
    }
}
