package com.soldador.sdk.supper.module;

import android.app.Application;

import com.soldador.sdk.supper.inter.callback.OneKeyInitCallBack;

/**
 * Default of the JiGuang one-key login module, which this build does not hold: its init fails.
 */
public class JiGuangOneKeyLogin {
    public void init(Application application, OneKeyInitCallBack callBack) {
        callBack.onFailure("JiGuang one-key login is not integrated");
    }
}
