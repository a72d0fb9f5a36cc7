package com.soldador.sdk.supper.module;

import android.app.Application;

import com.soldador.sdk.framework.callback.LogInCallBack;
import com.soldador.sdk.framework.callback.PayCallBack;
import com.soldador.sdk.supper.inter.callback.ICallBack;

/**
 * Default of the interflow (cloud play) module, which this build does not hold: not integrated,
 * and every call that reaches it fails.
 */
public class Interflow {
    private static final String NOT_INTEGRATED = "interflow is not integrated";

    public void initCloud(Application application) {
    }

    public boolean isIntegrated() {
        return false;
    }

    public void onLogin(LogInCallBack<String, String, String> callBack) {
        callBack.onFailure(NOT_INTEGRATED);
    }

    public void custom(String method, String args, ICallBack callBack) {
        if (callBack != null) {
            callBack.onFailure(NOT_INTEGRATED);
        }
    }

    public void pay(String order, PayCallBack callBack, ICallBack userSourceChangeCallback, ICallBack realNameChangeCallback) {
        callBack.onError(NOT_INTEGRATED);
    }
}
